/*
 * Exposes the divider and the test-name text view of R.layout.item_test as typed fields and offers
 * static factories that inflate or bind that layout. The class declares no bindable variables, so
 * nothing in it sets txtTestName. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated variants, which pass the layout id to ViewDataBinding.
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
 * Holder for R.layout.item_test. The divider sits directly in the LinearLayout root.
 */
public abstract class ItemTestBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. No bindable variable is declared that could write to either
   * view.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView txtTestName;

  protected ItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView txtTestName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.txtTestName = txtTestName;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the row is added to
    // root and the binding is still returned.
    return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, R.layout.item_test, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, R.layout.item_test, null, false, component);
  }

  public static ItemTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_test layout.
    return (ItemTestBinding)bind(component, view, R.layout.item_test);
  }
}
