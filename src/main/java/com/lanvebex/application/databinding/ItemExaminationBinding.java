/*
 * Declares the binding for item_examination, with three final view fields (divider, tvPrice,
 * tvServiceName) and two bindable values, price and serviceName. ItemExaminationBindingImpl
 * implements the abstract setters: it records a dirty bit, and on the next pass it passes price to
 * setFormattedPrice for tvPrice and writes serviceName to tvServiceName. The getters return what
 * was last set. Instances come from the static methods: inflate creates the view tree and bind
 * wraps an existing one.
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
 * Abstract binding for R.layout.item_examination, one medical service with its name and price.
 */
public abstract class ItemExaminationBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvServiceName;

  /**
   * A boxed Long, so it is null until setPrice is called.
   */
  @Bindable
  protected Long mPrice;

  /**
   * Null until setServiceName is called or the matching id reaches setVariable.
   */
  @Bindable
  protected String mServiceName;

  protected ItemExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView tvPrice, AppCompatTextView tvServiceName) {
    // The shown subclass passes 0, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvPrice = tvPrice;
    this.tvServiceName = tvServiceName;
  }

  /**
   * No formatting happens here; the subclass hands the value to setFormattedPrice during the
   * binding pass.
   */
  public abstract void setPrice(@Nullable Long price);

  @Nullable
  public Long getPrice() {
    // Returns the stored Long, not the formatted text shown in tvPrice.
    return mPrice;
  }

  /**
   * The text reaches tvServiceName only on the next binding pass or on executePendingBindings.
   */
  public abstract void setServiceName(@Nullable String serviceName);

  @Nullable
  public String getServiceName() {
    return mServiceName;
  }

  @NonNull
  public static ItemExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is returned unattached, and a non-null root only
    // supplies layout params.
    return ViewDataBinding.<ItemExaminationBinding>inflateInternal(inflater, R.layout.item_examination, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root without parent layout params until it is added to a
    // ViewGroup.
    return ViewDataBinding.<ItemExaminationBinding>inflateInternal(inflater, R.layout.item_examination, null, false, component);
  }

  public static ItemExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a item_examination layout.
    return (ItemExaminationBinding)bind(component, view, R.layout.item_examination);
  }
}
