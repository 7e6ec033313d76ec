/*
 * Declares the typed handle for a test-result group header, with the drop-down icon exposed and
 * one bindable value, title, which getTitle reads back. setTitle is left abstract so the concrete
 * subclass can store the value, mark it dirty and schedule a redraw, while this class only holds
 * mTitle. The inflate and bind overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass R.layout.item_header_test_result
 * to ViewDataBinding.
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
 * Holder for R.layout.item_header_test_result. title is the group title shown in the header.
 */
public abstract class ItemHeaderTestResultBinding extends ViewDataBinding {
  /**
   * This is the only view exposed here; the title text view stays private in the subclass because
   * the binding writes to it.
   */
  @NonNull
  public final AppCompatImageView icDropdownLatest;

  /**
   * Null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  protected ItemHeaderTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icDropdownLatest) {
    // The subclass passes 0 local fields, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.icDropdownLatest = icDropdownLatest;
  }

  /**
   * The implementation sets mTitle at once, so getTitle returns the new text before the view is
   * redrawn.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemHeaderTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and with attachToRoot false it only provides layout params.
    return ViewDataBinding.<ItemHeaderTestResultBinding>inflateInternal(inflater, R.layout.item_header_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a ViewGroup until it is added to
    // one.
    return ViewDataBinding.<ItemHeaderTestResultBinding>inflateInternal(inflater, R.layout.item_header_test_result, null, false, component);
  }

  public static ItemHeaderTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an inflated view rather than building a new one, and the layout id picks the binding
    // class.
    return (ItemHeaderTestResultBinding)bind(component, view, R.layout.item_header_test_result);
  }
}
