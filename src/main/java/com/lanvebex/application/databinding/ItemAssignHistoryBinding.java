/*
 * Exposes the eight views of the item_assign_history layout as typed, non-null fields and keeps
 * one bindable AssignHistoryBill for that row. The inflate overloads build the view tree and the
 * binding in one step through inflateInternal. bind wraps a tree that was already inflated from
 * the same layout. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated ones. setData is abstract, so the concrete instance these
 * factories return decides how a bill reaches the views, whereas getData only reads the stored
 * field.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.apiservice.interfaces.AssignHistoryBill;
import com.lanvebex.application.R;

public abstract class ItemAssignHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAssignName;

  @NonNull
  public final AppCompatTextView tvPaymentState;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQuantity;

  /**
   * Last bill passed to setData, or null before the first call; getData returns this same
   * reference.
   */
  @Bindable
  protected AssignHistoryBill mData;

  protected ItemAssignHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDelete, AppCompatImageView btnMore, View divider,
      AppCompatTextView tvAddress, AppCompatTextView tvAssignName, AppCompatTextView tvPaymentState,
      AppCompatTextView tvPrice, AppCompatTextView tvQuantity) {
    // The views arrive already resolved and are only stored in parameter order. Several parameters
    // share a type, so two swapped arguments of the same type would compile and quietly point a
    // field at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvAssignName = tvAssignName;
    this.tvPaymentState = tvPaymentState;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  public abstract void setData(@Nullable AssignHistoryBill data);

  @Nullable
  public AssignHistoryBill getData() {
    return mData;
  }

  @NonNull
  public static ItemAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the row's root; when attachToRoot is true the row
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAssignHistoryBinding>inflateInternal(inflater, R.layout.item_assign_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssignHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload that passes a null parent and false, so the root view is neither
    // attached nor given a container's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAssignHistoryBinding>inflateInternal(inflater, R.layout.item_assign_history, null, false, component);
  }

  public static ItemAssignHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssignHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns a ViewDataBinding, so the result is cast to this layout's type.
    return (ItemAssignHistoryBinding)bind(component, view, R.layout.item_assign_history);
  }
}
