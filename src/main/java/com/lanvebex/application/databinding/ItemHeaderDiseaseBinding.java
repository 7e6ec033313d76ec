/*
 * Declares the typed handle for the disease header row, with one exposed view, the drop-down icon,
 * and one bindable value, time, which getTime reads back. setTime is abstract: the concrete
 * subclass stores the value, marks it dirty and schedules the redraw, while this class only holds
 * mTime. The inflate and bind overloads come in pairs. Those without a component fetch the default
 * from DataBindingUtil and delegate to the deprecated ones, which call into ViewDataBinding with
 * R.layout.item_header_disease.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.item_header_disease. time is the header date in epoch milliseconds.
 */
public abstract class ItemHeaderDiseaseBinding extends ViewDataBinding {
  /**
   * This is the only view exposed here; the date text view stays private in the subclass because
   * the binding itself writes to it.
   */
  @NonNull
  public final AppCompatImageView icDropdownLatest;

  /**
   * Null until setTime is called; a null time clears the header text.
   */
  @Bindable
  protected Long mTime;

  protected ItemHeaderDiseaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icDropdownLatest) {
    // The subclass passes 0 local fields, so nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.icDropdownLatest = icDropdownLatest;
  }

  /**
   * The implementation writes mTime before the redraw runs, so getTime returns the new value right
   * after this call.
   */
  public abstract void setTime(@Nullable Long time);

  @Nullable
  public Long getTime() {
    return mTime;
  }

  @NonNull
  public static ItemHeaderDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is false it only supplies layout params for the inflated
    // root.
    return ViewDataBinding.<ItemHeaderDiseaseBinding>inflateInternal(inflater, R.layout.item_header_disease, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This works like the call above with no parent, so the row root gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemHeaderDiseaseBinding>inflateInternal(inflater, R.layout.item_header_disease, null, false, component);
  }

  public static ItemHeaderDiseaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderDiseaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one, and the layout id selects the
    // binding class.
    return (ItemHeaderDiseaseBinding)bind(component, view, R.layout.item_header_disease);
  }
}
