/*
 * Holds the two text views of one sub-service row and the serviceName value bound to one of them,
 * with static factories that inflate or bind the layout. setServiceName is abstract. The subclass
 * stores the string, marks it dirty and schedules a pass that writes it into tvServiceName.
 * getServiceName returns the last stored value, which is null before any call. The overloads
 * without a component forward DataBindingUtil's default component.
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
 * Abstract binding for R.layout.item_sub_services, one sub-service: its name comes from the
 * serviceName variable, its quantity is set by the adapter.
 */
public abstract class ItemSubServicesBinding extends ViewDataBinding {
  /**
   * Found by id only. No binding expression writes to it.
   */
  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvServiceName;

  /**
   * The subclass's setServiceName writes this field before it asks for a rebind.
   */
  @Bindable
  protected String mServiceName;

  /**
   * The parameter order must match the subclass call, which passes bindings[2] as tvQuantity and
   * bindings[1] as tvServiceName.
   */
  protected ItemSubServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvQuantity, AppCompatTextView tvServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuantity = tvQuantity;
    this.tvServiceName = tvServiceName;
  }

  /**
   * Callers may pass null, and the next binding pass then writes null text into tvServiceName.
   */
  public abstract void setServiceName(@Nullable String serviceName);

  @Nullable
  public String getServiceName() {
    return mServiceName;
  }

  @NonNull
  public static ItemSubServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubServicesBinding>inflateInternal(inflater, R.layout.item_sub_services, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied.
    return ViewDataBinding.<ItemSubServicesBinding>inflateInternal(inflater, R.layout.item_sub_services, null, false, component);
  }

  public static ItemSubServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a item_sub_services layout.
    return (ItemSubServicesBinding)bind(component, view, R.layout.item_sub_services);
  }
}
