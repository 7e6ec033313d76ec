/*
 * Gives typed access to the three text views of the action-record dialog layout and holds an
 * ActionRecordViewModel as its one bindable variable. The constructor stores the views once. The
 * static inflate and bind methods build or attach the binding through the data binding library for
 * R.layout.dialog_action_record, and a subclass implements setViewmodel.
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
import com.lanvebex.main.records_manager.viewmodel.ActionRecordViewModel;

public abstract class DialogActionRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  /**
   * Read back by getViewmodel, and null until setViewmodel stores one.
   */
  @Bindable
  protected ActionRecordViewModel mViewmodel;

  /**
   * The views are received as tvCancel, tvDelete, tvEdit and stored without checks, so a subclass
   * must pass them in that order.
   */
  protected DialogActionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvCancel, AppCompatTextView tvDelete, AppCompatTextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  public abstract void setViewmodel(@Nullable ActionRecordViewModel viewmodel);

  @Nullable
  public ActionRecordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DialogActionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated dialog view is added to root. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogActionRecordBinding>inflateInternal(inflater, R.layout.dialog_action_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the dialog's root gets no container layout parameters and is not
    // attached.
    return ViewDataBinding.<DialogActionRecordBinding>inflateInternal(inflater, R.layout.dialog_action_record, null, false, component);
  }

  public static DialogActionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_action_record layout.
    return (DialogActionRecordBinding)bind(component, view, R.layout.dialog_action_record);
  }
}
