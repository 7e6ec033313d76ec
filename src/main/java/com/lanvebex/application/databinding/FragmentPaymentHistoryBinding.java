/*
 * Defines typed handles to the payment-history layout's views, one bindable variable (the click
 * listener), and static factories that inflate or bind R.layout.fragment_payment_history. The
 * listener is held in mOnClick. Setting it is left abstract so the concrete binding can record the
 * change and reapply the listener to its views, while getOnClick only reads the field. The factory
 * overloads without a component pass DataBindingUtil's default to the deprecated overloads, which
 * call ViewDataBinding.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Abstract: the subclass does the view lookup, implements setOnClick and applies the listener.
 */
public abstract class FragmentPaymentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final View dividerHospital;

  @NonNull
  public final LinearLayoutCompat groupSearch;

  @NonNull
  public final View layoutPatientInformation;

  @NonNull
  public final LinearLayoutCompat layoutTotalPrice;

  @NonNull
  public final RecyclerView listAssignHistory;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final AppCompatTextView spinnerPatient;

  @NonNull
  public final AppCompatTextView spinnerTime;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * The single listener shared by the clickable views. The subclass refers to it by property id 3
   * in setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The views are assigned by position. The View, LinearLayoutCompat and AppCompatTextView
   * parameters repeat types, so a reordering would compile and bind the wrong views.
   */
  protected FragmentPaymentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnSearch, View dividerHospital,
      LinearLayoutCompat groupSearch, View layoutPatientInformation,
      LinearLayoutCompat layoutTotalPrice, RecyclerView listAssignHistory, ProgressBar progressbar,
      AppCompatTextView spinnerHospital, AppCompatTextView spinnerPatient,
      AppCompatTextView spinnerTime, AppCompatTextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.dividerHospital = dividerHospital;
    this.groupSearch = groupSearch;
    this.layoutPatientInformation = layoutPatientInformation;
    this.layoutTotalPrice = layoutTotalPrice;
    this.listAssignHistory = listAssignHistory;
    this.progressbar = progressbar;
    this.spinnerHospital = spinnerHospital;
    this.spinnerPatient = spinnerPatient;
    this.spinnerTime = spinnerTime;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * An implementation stores the listener and schedules a rebind, so the views pick up the
   * listener on the next binding pass, not during this call.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns null until setOnClick has run, and returns whatever was last set after that.
    return mOnClick;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, null, false, component);
  }

  public static FragmentPaymentHistoryBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, which must come from fragment_payment_history.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides the binding type, which is why the cast holds.
    return (FragmentPaymentHistoryBinding)bind(component, view, R.layout.fragment_payment_history);
  }
}
