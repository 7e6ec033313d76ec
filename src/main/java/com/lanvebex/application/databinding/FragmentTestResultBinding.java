/*
 * Gives typed access to the nine views of the fragment_test_result layout: the list of results and
 * eight text views. The concrete subclass passes them through the protected constructor, which
 * stores each one in a final field. Static factories either inflate the layout or bind an existing
 * root view. They use DataBindingUtil's default component unless one is given, and each ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_test_result.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.fragment_test_result: the patient header, the doctor and date lines and the
 * test result list.
 */
public abstract class FragmentTestResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listTestResult;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvDateOfBirth;

  @NonNull
  public final AppCompatTextView tvDiagnosisDate;

  @NonNull
  public final AppCompatTextView tvDoctorName;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvMedicalCode;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  /**
   * The views arrive sorted by field name, not in layout order, and the subclass picks each from
   * its slot: listTestResult comes from slot 9 and tvAge from slot 4. All but the first share a
   * type, so reordering these parameters without changing the subclass would put the wrong view in
   * each field, and the compiler would not catch it.
   */
  protected FragmentTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listTestResult, AppCompatTextView tvAge, AppCompatTextView tvDateOfBirth,
      AppCompatTextView tvDiagnosisDate, AppCompatTextView tvDoctorName, AppCompatTextView tvGender,
      AppCompatTextView tvMedicalCode, AppCompatTextView tvPatientName,
      AppCompatTextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listTestResult = listTestResult;
    this.tvAge = tvAge;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvDiagnosisDate = tvDiagnosisDate;
    this.tvDoctorName = tvDoctorName;
    this.tvGender = tvGender;
    this.tvMedicalCode = tvMedicalCode;
    this.tvPatientName = tvPatientName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestResultBinding>inflateInternal(inflater, R.layout.fragment_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new root without a parent; the caller attaches it.
    return ViewDataBinding.<FragmentTestResultBinding>inflateInternal(inflater, R.layout.fragment_test_result, null, false, component);
  }

  public static FragmentTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the view to be the root of this layout.
    return (FragmentTestResultBinding)bind(component, view, R.layout.fragment_test_result);
  }
}
