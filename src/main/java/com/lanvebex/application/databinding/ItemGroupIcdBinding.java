/*
 * Gives typed access to the two views of the item_group_icd layout and offers the static ways to
 * create it or attach it to an existing view. The inflate overloads without a component take
 * DataBindingUtil's default component and delegate to the deprecated overloads, which hand
 * R.layout.item_group_icd to ViewDataBinding.inflateInternal; bind wraps a view that was already
 * inflated. The concrete subclass finds the views and passes them up through the constructor, so
 * callers only read the two final fields.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed views of item_group_icd, one ICD group row under a chapter header.
 */
public abstract class ItemGroupIcdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected ItemGroupIcdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView content, View divider) {
    // The subclass passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.divider = divider;
  }

  @NonNull
  public static ItemGroupIcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is returned
    // unattached, so a list can attach it later itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupIcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupIcdBinding>inflateInternal(inflater, R.layout.item_group_icd, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupIcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupIcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a ViewGroup until it is added to
    // one.
    return ViewDataBinding.<ItemGroupIcdBinding>inflateInternal(inflater, R.layout.item_group_icd, null, false, component);
  }

  public static ItemGroupIcdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupIcdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which concrete binding class to build for the
    // view.
    return (ItemGroupIcdBinding)bind(component, view, R.layout.item_group_icd);
  }
}
