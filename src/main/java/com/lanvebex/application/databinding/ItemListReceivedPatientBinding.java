/*
 * Declares the typed handle for a received-patient list row. It exposes four views for the caller
 * and two bindable values, patient and birthday, whose setters are abstract and left to the
 * concrete subclass. The getters read back whatever mPatient and mBirthday last held, so they
 * return null before the first set. Creation follows the same pattern as the other bindings: the
 * inflate and bind overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass R.layout.item_list_received_patient to
 * ViewDataBinding.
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

/**
 * Holder for R.layout.item_list_received_patient with two bound variables, patient and birthday.
 * Each is set and redrawn on its own; the avatar and reception code are set by the adapter.
 */
public abstract class ItemListReceivedPatientBinding extends ViewDataBinding {
  /**
   * These public final references let the row's owner attach listeners to the views or change them
   * without looking them up by id.
   */
  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final AppCompatTextView btnReceivePatient;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AppCompatTextView tvReceptionCode;

  /**
   * Birth date in epoch milliseconds, kept apart from the patient.
   */
  @Bindable
  protected Long mBirthday;

  /**
   * Null until setPatient is called.
   */
  @Bindable
  protected HNPatientInformation mPatient;

  /**
   * The four views must arrive in this order, matching the fields they are assigned to below.
   */
  protected ItemListReceivedPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnCall, AppCompatTextView btnReceivePatient,
      AppCompatImageView imgAvatar, AppCompatTextView tvReceptionCode) {
    // The local field count comes from the subclass and is passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnReceivePatient = btnReceivePatient;
    this.imgAvatar = imgAvatar;
    this.tvReceptionCode = tvReceptionCode;
  }

  /**
   * This is abstract so the subclass decides how a new birthday is stored and redrawn. The boxed
   * Long also accepts null.
   */
  public abstract void setBirthday(@Nullable Long birthday);

  /**
   * The annotation allows a null patient; what the row then shows depends on the subclass's
   * bindings.
   */
  public abstract void setPatient(@Nullable HNPatientInformation patient);

  @Nullable
  public Long getBirthday() {
    return mBirthday;
  }

  /**
   * Returns the same object that was set, not a copy.
   */
  @Nullable
  public HNPatientInformation getPatient() {
    return mPatient;
  }

  @NonNull
  public static ItemListReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the row is returned
    // unattached.
    return ViewDataBinding.<ItemListReceivedPatientBinding>inflateInternal(inflater, R.layout.item_list_received_patient, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListReceivedPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params from a ViewGroup until it is attached
    // to one.
    return ViewDataBinding.<ItemListReceivedPatientBinding>inflateInternal(inflater, R.layout.item_list_received_patient, null, false, component);
  }

  public static ItemListReceivedPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListReceivedPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which concrete class to build for the given
    // view.
    return (ItemListReceivedPatientBinding)bind(component, view, R.layout.item_list_received_patient);
  }
}
