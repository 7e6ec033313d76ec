/*
 * Exposes the views of the item_received_patient_old layout, which has the same patient fields as
 * ItemReceivedPatientBinding but no action buttons or function row. It holds the same two bindable
 * inputs, a patient and a separately set birthday. Both setters are left abstract for the
 * implementing class, and the getters only return what was last stored. All inflate and bind
 * factories resolve to this one layout, and the shorter overloads supply the default component.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.apiservice.model.main.response.HNPatientInformation;
import com.lanvebex.application.R;

public abstract class ItemReceivedPatientOldBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhonenumber;

  @NonNull
  public final AppCompatTextView tvReceptionCode;

  /**
   * Null until setPatient is called; the implementing class reads it when rebinding.
   */
  @Bindable
  protected HNPatientInformation mPatient;

  /**
   * Boxed so that an unset or cleared birthday is null, independent of the patient.
   */
  @Bindable
  protected Long mBirthday;

  /**
   * Views are assigned by position, in the declared order.
   */
  protected ItemReceivedPatientOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatImageView imgAvatar, AppCompatTextView tvBirthday,
      AppCompatTextView tvGender, AppCompatTextView tvName, AppCompatTextView tvPhonenumber,
      AppCompatTextView tvReceptionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhonenumber = tvPhonenumber;
    this.tvReceptionCode = tvReceptionCode;
  }

  public abstract void setPatient(@Nullable HNPatientInformation patient);

  public abstract void setBirthday(@Nullable Long birthday);

  @Nullable
  public HNPatientInformation getPatient() {
    return mPatient;
  }

  @Nullable
  public Long getBirthday() {
    return mBirthday;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemReceivedPatientOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedPatientOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceivedPatientOldBinding>inflateInternal(inflater, R.layout.item_received_patient_old, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ItemReceivedPatientOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedPatientOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReceivedPatientOldBinding>inflateInternal(inflater, R.layout.item_received_patient_old, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one.
   */
  public static ItemReceivedPatientOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceivedPatientOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general binding.
    return (ItemReceivedPatientOldBinding)bind(component, view, R.layout.item_received_patient_old);
  }
}
