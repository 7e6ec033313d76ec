/*
 * Exposes the disease-detail layout's nine views as final fields and builds the binding through
 * inflate and bind factories. The subclass reads the views out of its slot array and passes them
 * to the constructor, which stores each one in its field. There are no variables or getters. The
 * overloads without a component take DataBindingUtil's default component and delegate to
 * inflateInternal or the library's bind with the layout id.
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
 * Holder for R.layout.fragment_disease_detail: the patient header, the doctor and date lines and the
 * examination list.
 */
public abstract class FragmentDiseaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listDetail;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvBirthDay;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDoctorName;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvPatientId;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the layout, so the
   * subclass must pass each slot in this position; swapping two text views would still compile but
   * would show text in the wrong place.
   */
  protected FragmentDiseaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listDetail, AppCompatTextView tvAge, AppCompatTextView tvBirthDay,
      AppCompatTextView tvDate, AppCompatTextView tvDoctorName, AppCompatTextView tvGender,
      AppCompatTextView tvPatientId, AppCompatTextView tvPatientName,
      AppCompatTextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDetail = listDetail;
    this.tvAge = tvAge;
    this.tvBirthDay = tvBirthDay;
    this.tvDate = tvDate;
    this.tvDoctorName = tvDoctorName;
    this.tvGender = tvGender;
    this.tvPatientId = tvPatientId;
    this.tvPatientName = tvPatientName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @NonNull
  public static FragmentDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiseaseDetailBinding>inflateInternal(inflater, R.layout.fragment_disease_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to its
    // hierarchy.
    return ViewDataBinding.<FragmentDiseaseDetailBinding>inflateInternal(inflater, R.layout.fragment_disease_detail, null, false, component);
  }

  public static FragmentDiseaseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiseaseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_disease_detail layout.
    return (FragmentDiseaseDetailBinding)bind(component, view, R.layout.fragment_disease_detail);
  }
}
