/*
 * Gives typed access to the three views of the dialog_switch_account layout, and static factories
 * that make a binding either by inflating that layout or by attaching to a root that is already
 * inflated. Each inflate or bind call that takes no component supplies
 * DataBindingUtil.getDefaultComponent() and passes to the overload that takes one. Those overloads
 * hand the layout id to ViewDataBinding, which builds the concrete subclass and returns it as this
 * type. The view fields are final and are set once, by the protected constructor.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.dialog_switch_account: close button, message and confirm button.
 * No bindable variables.
 */
public abstract class DialogSwitchAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected DialogSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatTextView btnConfirm, TextView tvContent) {
    // Java requires super to run before the fields are assigned; the concrete subclass passes 0 as
    // the local field count, so the base class watches no observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // tree is also added to it; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchAccountBinding>inflateInternal(inflater, R.layout.dialog_switch_account, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view gets no layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<DialogSwitchAccountBinding>inflateInternal(inflater, R.layout.dialog_switch_account, null, false, component);
  }

  public static DialogSwitchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes by layout id, so the cast holds only when view is the root of a
    // dialog_switch_account layout.
    return (DialogSwitchAccountBinding)bind(component, view, R.layout.dialog_switch_account);
  }
}
