/*
 * Holds the five views of the configuration-examination layout and a stored click listener, and
 * offers inflate and bind factories that return a binding for that layout. The overloads without a
 * component take the default component from DataBindingUtil and delegate to the overloads that
 * take one, which call inflateInternal or the library's bind with the layout id. The subclass
 * constructor fills the view fields from its slot array, and setOnClick, left abstract here,
 * writes mOnClick, which getOnClick reads back.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.fragment_configuration_examination. It holds an onClick variable
 * that no view of the layout uses.
 */
public abstract class FragmentConfigurationExaminationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvExamination;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNoData;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The views arrive already cast from the subclass's slot array; _localFieldCount is the number
   * of observable fields the binding tracks.
   */
  protected FragmentConfigurationExaminationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView rvExamination,
      AppCompatTextView spinnerHospital, SwipeRefreshLayout swipeRefreshLayout,
      AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvExamination = rvExamination;
    this.spinnerHospital = spinnerHospital;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns null until setOnClick has been called.
    return mOnClick;
  }

  @NonNull
  public static FragmentConfigurationExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: when it is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfigurationExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationExaminationBinding>inflateInternal(inflater, R.layout.fragment_configuration_examination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigurationExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfigurationExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached, so the caller has to add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentConfigurationExaminationBinding>inflateInternal(inflater, R.layout.fragment_configuration_examination, null, false, component);
  }

  public static FragmentConfigurationExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationExaminationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_configuration_examination layout.
    return (FragmentConfigurationExaminationBinding)bind(component, view, R.layout.fragment_configuration_examination);
  }
}
