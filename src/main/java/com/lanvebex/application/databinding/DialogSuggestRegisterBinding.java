/*
 * Holds typed references to the registration-prompt dialog's back and confirm buttons and its
 * single click-listener variable. Static inflate and bind factories create the
 * dialog_suggest_register layout or attach to an existing one. Overloads without a component
 * delegate to the overloads that take DataBindingUtil's default component. The setter is abstract
 * so the subclass can flag and apply the change. The getter only returns the stored field.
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
 * Typed handle to R.layout.dialog_suggest_register: back and confirm buttons. The click listener
 * is the only bindable variable.
 */
public abstract class DialogSuggestRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * Shared by both buttons, so a handler has to check which view was clicked.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected DialogSuggestRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnBack, AppCompatTextView btnConfirm) {
    // The subclass passes 0, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Implementations store the listener in mOnClick and mark it dirty, so the next pass sets it on
   * both buttons.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogSuggestRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuggestRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated tree. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSuggestRegisterBinding>inflateInternal(inflater, R.layout.dialog_suggest_register, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSuggestRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuggestRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree comes back detached.
    return ViewDataBinding.<DialogSuggestRegisterBinding>inflateInternal(inflater, R.layout.dialog_suggest_register, null, false, component);
  }

  public static DialogSuggestRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSuggestRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of a dialog_suggest_register layout.
    return (DialogSuggestRegisterBinding)bind(component, view, R.layout.dialog_suggest_register);
  }
}
