/*
 * Gives typed access to the views of dialog_call_emergency and holds its one bindable variable.
 * setOnClick is abstract, so the concrete binding decides how the listener reaches the views, and
 * getOnClick returns mOnClick. Each inflate and bind overload resolves through ViewDataBinding by
 * R.layout.dialog_call_emergency.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.dialog_call_emergency: the emergency number and the call button. The
 * click listener is the only bindable variable.
 */
public abstract class DialogCallEmergencyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCall;

  /**
   * Shows the number; its text is not bound by any variable here.
   */
  @NonNull
  public final AppCompatTextView tvEmergencyNumber;

  /**
   * Protected so the concrete binding's setOnClick can store into it.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected DialogCallEmergencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCall, AppCompatTextView tvEmergencyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.tvEmergencyNumber = tvEmergencyNumber;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogCallEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCallEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. With attachToRoot false, a root only lends its
    // layout params.
    return ViewDataBinding.<DialogCallEmergencyBinding>inflateInternal(inflater, R.layout.dialog_call_emergency, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCallEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCallEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's layout_ attributes are not applied.
    return ViewDataBinding.<DialogCallEmergencyBinding>inflateInternal(inflater, R.layout.dialog_call_emergency, null, false, component);
  }

  public static DialogCallEmergencyBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_call_emergency.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCallEmergencyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of that layout.
    return (DialogCallEmergencyBinding)bind(component, view, R.layout.dialog_call_emergency);
  }
}
