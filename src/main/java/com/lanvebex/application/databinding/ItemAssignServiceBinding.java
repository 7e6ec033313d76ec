/*
 * Offers typed, non-null handles to the eight views of the item_assign_service layout plus one
 * bindable AssignHistory record for the row. inflate creates the view tree and the binding
 * together via inflateInternal, and bind attaches to a tree already inflated from that layout.
 * Each overload lacking a component argument forwards DataBindingUtil's default component to its
 * deprecated twin. Because setData is abstract, the concrete instance these factories return
 * decides how the record reaches the views, while getData just returns the field.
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

import com.lanvebex.apiservice.model.main.response.AssignHistory;
import com.lanvebex.application.R;

public abstract class ItemAssignServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAssignType;

  @NonNull
  public final AppCompatTextView tvPaymentStatus;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQuantity;

  /**
   * Holds whatever setData last received, null until then; getData hands back this reference
   * unchanged.
   */
  @Bindable
  protected AssignHistory mData;

  protected ItemAssignServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDelete, AppCompatImageView btnMore, View divider,
      AppCompatTextView tvAddress, AppCompatTextView tvAssignType,
      AppCompatTextView tvPaymentStatus, AppCompatTextView tvPrice, AppCompatTextView tvQuantity) {
    // Each view is stored exactly as received, so argument order must match field order.
    // Parameters sharing a type would accept a swap without a compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvAssignType = tvAssignType;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  public abstract void setData(@Nullable AssignHistory data);

  @Nullable
  public AssignHistory getData() {
    return mData;
  }

  @NonNull
  public static ItemAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout parameters; attachToRoot true also adds the inflated row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAssignServiceBinding>inflateInternal(inflater, R.layout.item_assign_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssignServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAssignServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row stays detached and gets no container
    // layout parameters.
    return ViewDataBinding.<ItemAssignServiceBinding>inflateInternal(inflater, R.layout.item_assign_service, null, false, component);
  }

  public static ItemAssignServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssignServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAssignServiceBinding)bind(component, view, R.layout.item_assign_service);
  }
}
