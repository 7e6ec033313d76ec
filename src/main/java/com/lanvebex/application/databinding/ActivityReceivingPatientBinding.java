/*
 * Abstract base for the activity_receiving_patient layout, holding its toolbar view and a
 * click-listener variable, plus static factories that inflate or bind that layout. A subclass
 * supplies the toolbar to the constructor and implements setOnClick, and getOnClick returns the
 * stored listener. The factories without a component argument forward to the deprecated ones using
 * DataBindingUtil's default component.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;

public abstract class ActivityReceivingPatientBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolbar toolBar;

  /**
   * Holds the listener last passed to setOnClick; it is null until then.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityReceivingPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With a root given and attachToRoot false, root only supplies layout params for the inflated
   * tree.
   */
  @NonNull
  public static ActivityReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceivingPatientBinding>inflateInternal(inflater, R.layout.activity_receiving_patient, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the root element take effect only once the
   * caller adds the view to a parent.
   */
  @NonNull
  public static ActivityReceivingPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReceivingPatientBinding>inflateInternal(inflater, R.layout.activity_receiving_patient, null, false, component);
  }

  public static ActivityReceivingPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource passed here ties the view to this binding type, and the generic result is
   * cast to it.
   */
  @Deprecated
  public static ActivityReceivingPatientBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceivingPatientBinding)bind(component, view, R.layout.activity_receiving_patient);
  }
}
