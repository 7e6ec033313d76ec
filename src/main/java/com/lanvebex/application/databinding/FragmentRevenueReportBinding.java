package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.fragment_revenue_report. The layout has no view with an id yet and no
 * bindable variables.
 */
public abstract class FragmentRevenueReportBinding extends ViewDataBinding {
  protected FragmentRevenueReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRevenueReportBinding>inflateInternal(inflater, R.layout.fragment_revenue_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRevenueReportBinding>inflateInternal(inflater, R.layout.fragment_revenue_report, null, false, component);
  }

  public static FragmentRevenueReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevenueReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRevenueReportBinding)bind(component, view, R.layout.fragment_revenue_report);
  }
}
