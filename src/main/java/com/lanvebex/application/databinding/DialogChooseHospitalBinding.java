/*
 * Holds typed references to the hospital-selection dialog's views and its single click-listener
 * variable, and provides static factories that inflate the layout or attach to an existing view.
 * The inflate and bind overloads without a component delegate to the overloads that take
 * DataBindingUtil's default component. Those overloads name R.layout.dialog_choose_hospital
 * explicitly. Setting the listener is left to the subclass, so it can mark its dirty state and
 * schedule a rebind. The getter here only returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.dialog_choose_hospital: close button, hospital picker, role list and
 * confirm button. The click listener is the only bindable variable.
 */
public abstract class DialogChooseHospitalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final RecyclerView listRole;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected DialogChooseHospitalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatTextView btnConfirm, RecyclerView listRole,
      AppCompatTextView spinnerHospital) {
    // _localFieldCount is the number of observable fields the subclass tracks. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.listRole = listRole;
    this.spinnerHospital = spinnerHospital;
  }

  /**
   * Implementations must store the value in mOnClick before requesting a rebind, because the
   * rebind pass reads the field.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogChooseHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: when attachToRoot is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<DialogChooseHospitalBinding>inflateInternal(inflater, R.layout.dialog_choose_hospital, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the new tree is not attached anywhere, and the caller must add it to a
    // parent itself.
    return ViewDataBinding.<DialogChooseHospitalBinding>inflateInternal(inflater, R.layout.dialog_choose_hospital, null, false, component);
  }

  public static DialogChooseHospitalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseHospitalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view is the root of a dialog_choose_hospital layout.
    return (DialogChooseHospitalBinding)bind(component, view, R.layout.dialog_choose_hospital);
  }
}
