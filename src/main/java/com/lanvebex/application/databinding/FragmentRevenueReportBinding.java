/*
 * Holds eleven final view references that the generated subclass supplies through the protected
 * constructor after locating each by id. Callers get an instance from the static inflate or bind
 * factories, which go through ViewDataBinding, and then drive the views directly, since nothing is
 * bound from expressions. Every factory resolves to R.layout.fragment_revenue_report, so a result
 * only matches views inflated from that layout.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.fragment_revenue_report: the period and list-type pickers, the totals, the
 * chart and the report list. The layout has no bindable variables.
 */
public abstract class FragmentRevenueReportBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array, the first id in its map.
   */
  @NonNull
  public final LinearLayout layoutInternalTotal;

  @NonNull
  public final RecyclerView listReport;

  /**
   * A ProgressBar here, unlike the FrameLayout also named progressBar in the find-assignment
   * binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * An MPAndroidChart LineChart; no chart data is bound by this class, so callers set it on the
   * view directly.
   */
  @NonNull
  public final LineChart reportChart;

  @NonNull
  public final AppCompatTextView tvFilterTime;

  @NonNull
  public final AppCompatTextView tvFilterType;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSumOrder;

  @NonNull
  public final AppCompatTextView tvSumUsed;

  @NonNull
  public final AppCompatTextView tvTotalProfit;

  @NonNull
  public final AppCompatTextView tvTotalRevenue;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected FragmentRevenueReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutInternalTotal,
      RecyclerView listReport,
      ProgressBar progressBar,
      LineChart reportChart,
      AppCompatTextView tvFilterTime,
      AppCompatTextView tvFilterType,
      AppCompatTextView tvNoData,
      AppCompatTextView tvSumOrder,
      AppCompatTextView tvSumUsed,
      AppCompatTextView tvTotalProfit,
      AppCompatTextView tvTotalRevenue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInternalTotal = layoutInternalTotal;
    this.listReport = listReport;
    this.progressBar = progressBar;
    this.reportChart = reportChart;
    this.tvFilterTime = tvFilterTime;
    this.tvFilterType = tvFilterType;
    this.tvNoData = tvNoData;
    this.tvSumOrder = tvSumOrder;
    this.tvSumUsed = tvSumUsed;
    this.tvTotalProfit = tvTotalProfit;
    this.tvTotalRevenue = tvTotalRevenue;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_revenue_report through inflateInternal with an explicit
    // component.
    return ViewDataBinding.<FragmentRevenueReportBinding>inflateInternal(inflater, R.layout.fragment_revenue_report, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent view.
   */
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

  /**
   * For a root view already inflated from this layout, using the default component.
   */
  public static FragmentRevenueReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRevenueReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails when the view comes from another layout.
    return (FragmentRevenueReportBinding)bind(component, view, R.layout.fragment_revenue_report);
  }
}
