/*
 * Defines typed access to the twelve id-bearing views of fragment_assign_service plus one bindable
 * click listener, and the static factories that produce a binding for that layout. Inflate calls
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to overloads that
 * give the layout id to ViewDataBinding, which constructs the concrete subclass. bind attaches to
 * a root that is already inflated from the layout. The listener lives in mOnClick, is written
 * through setOnClick, which is left abstract here, and is read back through getOnClick; the view
 * fields are set once by the protected constructor.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.fragment_assign_service. Its only variable is the click listener
 * of the quantity, add and pay buttons.
 */
public abstract class FragmentAssignServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAddService;

  @NonNull
  public final AppCompatTextView btnDecrease;

  @NonNull
  public final AppCompatTextView btnIncrease;

  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final RecyclerView listService;

  @NonNull
  public final AppCompatTextView spinnerService;

  @NonNull
  public final AppCompatTextView tvHospital;

  @NonNull
  public final AppCompatTextView tvPatientBirthday;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * View parameters follow alphabetical field order, and the subclass's casts must match it
   * exactly. Ten of the parameters are AppCompatTextView, so swapping two of them would not fail a
   * cast but would quietly hand back the wrong view.
   */
  protected FragmentAssignServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAddService, AppCompatTextView btnDecrease, AppCompatTextView btnIncrease,
      AppCompatTextView btnPay, FrameLayout layoutBottom, RecyclerView listService,
      AppCompatTextView spinnerService, AppCompatTextView tvHospital,
      AppCompatTextView tvPatientBirthday, AppCompatTextView tvPatientName,
      AppCompatTextView tvQuantity, AppCompatTextView tvTotalPrice) {
    // _localFieldCount sizes the base class's table of watched observables; super must run before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddService = btnAddService;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnPay = btnPay;
    this.layoutBottom = layoutBottom;
    this.listService = listService;
    this.spinnerService = spinnerService;
    this.tvHospital = tvHospital;
    this.tvPatientBirthday = tvPatientBirthday;
    this.tvPatientName = tvPatientName;
    this.tvQuantity = tvQuantity;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * The concrete subclass supplies how the listener is stored; getOnClick only returns what
   * mOnClick holds.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns null when no listener has been stored.
    return mOnClick;
  }

  @NonNull
  public static FragmentAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the inflated tree only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssignServiceBinding>inflateInternal(inflater, R.layout.fragment_assign_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssignServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the XML root's layout attributes are not applied until the view is added
    // to a container.
    return ViewDataBinding.<FragmentAssignServiceBinding>inflateInternal(inflater, R.layout.fragment_assign_service, null, false, component);
  }

  public static FragmentAssignServiceBinding bind(@NonNull View view) {
    // Attaches to an already inflated root; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssignServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_assign_service layout.
    return (FragmentAssignServiceBinding)bind(component, view, R.layout.fragment_assign_service);
  }
}
