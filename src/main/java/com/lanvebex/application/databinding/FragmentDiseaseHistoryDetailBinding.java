/*
 * Gives typed access to the views of the fragment_disease_history_detail layout: a RecyclerView
 * and six text views for patient details. The static inflate and bind factories all go through
 * ViewDataBinding, which builds the generated subclass and fills the final view fields through the
 * protected constructor. Nothing is bound from expressions, so callers set text and adapters on
 * the fields directly.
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
 * Holder for R.layout.fragment_disease_history_detail: the patient header and the history list.
 */
public abstract class FragmentDiseaseHistoryDetailBinding extends ViewDataBinding {
  /**
   * List of history entries; the subclass fills it from slot 7 of its bindings array, the slot
   * mapped to R.id.list_disease_history.
   */
  @NonNull
  public final RecyclerView listDiseaseHistory;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvDateOfBirth;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvMedicalCode;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  /**
   * Called by the generated subclass, which passes each view from its mapped slot in this
   * parameter order; _localFieldCount is the number of observed fields, 0 in the subclass shown.
   */
  protected FragmentDiseaseHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listDiseaseHistory, AppCompatTextView tvAge,
      AppCompatTextView tvDateOfBirth, AppCompatTextView tvGender, AppCompatTextView tvMedicalCode,
      AppCompatTextView tvPatientName, AppCompatTextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDiseaseHistory = listDiseaseHistory;
    this.tvAge = tvAge;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvGender = tvGender;
    this.tvMedicalCode = tvMedicalCode;
    this.tvPatientName = tvPatientName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree under root, while
   * false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDiseaseHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiseaseHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_disease_history_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no parent layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentDiseaseHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiseaseHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_disease_history_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component; the cast in the
   * overload below fails for a view from another layout.
   */
  public static FragmentDiseaseHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiseaseHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiseaseHistoryDetailBinding)bind(component, view, R.layout.fragment_disease_history_detail);
  }
}
