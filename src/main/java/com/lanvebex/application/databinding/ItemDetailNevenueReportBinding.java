/*
 * Gives typed access to the three text views of the item_detail_nevenue_report layout, along with
 * the static ways to get an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's default
 * component. The fields are final and are set once, in the protected constructor, from the views
 * that ItemDetailNevenueReportBindingImpl maps from slots 1 to 3.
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
 * Typed handle to R.layout.item_detail_nevenue_report: patient name, number of bills and total
 * money of one revenue row. No bindable variables.
 */
public abstract class ItemDetailNevenueReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView namePatient;

  @NonNull
  public final AppCompatTextView numberBill;

  @NonNull
  public final AppCompatTextView totalMoney;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected ItemDetailNevenueReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView namePatient, AppCompatTextView numberBill,
      AppCompatTextView totalMoney) {
    // _localFieldCount is the number of observable fields the subclass watches, and
    // ItemDetailNevenueReportBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.namePatient = namePatient;
    this.numberBill = numberBill;
    this.totalMoney = totalMoney;
  }

  @NonNull
  public static ItemDetailNevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers that never set one get null
    // passed through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailNevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is returned unattached, but a non-null root
    // still supplies its layout params.
    return ViewDataBinding.<ItemDetailNevenueReportBinding>inflateInternal(inflater, R.layout.item_detail_nevenue_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailNevenueReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailNevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root has no parent layout params until it is added to a
    // ViewGroup.
    return ViewDataBinding.<ItemDetailNevenueReportBinding>inflateInternal(inflater, R.layout.item_detail_nevenue_report, null, false, component);
  }

  public static ItemDetailNevenueReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailNevenueReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of this layout.
    return (ItemDetailNevenueReportBinding)bind(component, view, R.layout.item_detail_nevenue_report);
  }
}
