/*
 * Exposes the views of an item_payment_detail row and holds the receipt it shows. setData is
 * abstract: the concrete subclass stores the receipt in mData and refreshes the bound texts, while
 * getData only reads the field back. The static inflate and bind methods create or attach the
 * binding. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated ones.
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

import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse;
import com.lanvebex.application.R;

/**
 * Typed handle to R.layout.item_payment_detail, bound to one PaymentHistoryResponse.Receipt. The
 * service name and quantity come from the data variable; the adapter fills the other views.
 */
public abstract class ItemPaymentDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatTextView tvAssignBy;

  @NonNull
  public final AppCompatTextView tvPaymentStatus;

  @NonNull
  public final AppCompatTextView tvPrice;

  @Bindable
  protected PaymentHistoryResponse.Receipt mData;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected ItemPaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnMore, AppCompatTextView tvAssignBy, AppCompatTextView tvPaymentStatus,
      AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.tvAssignBy = tvAssignBy;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPrice = tvPrice;
  }

  /**
   * null is accepted; the subclass then passes null values to the bound text adapters.
   */
  public abstract void setData(@Nullable PaymentHistoryResponse.Receipt data);

  @Nullable
  public PaymentHistoryResponse.Receipt getData() {
    // Returns the last value given to setData, or null before any call.
    return mData;
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding this returns is for item_payment_detail, whatever
    // parent is given.
    return ViewDataBinding.<ItemPaymentDetailBinding>inflateInternal(inflater, R.layout.item_payment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a detached row, for example for a RecyclerView
    // holder created without its parent.
    return ViewDataBinding.<ItemPaymentDetailBinding>inflateInternal(inflater, R.layout.item_payment_detail, null, false, component);
  }

  public static ItemPaymentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes view is an item_payment_detail root; a view from another layout would yield
    // a different binding type.
    return (ItemPaymentDetailBinding)bind(component, view, R.layout.item_payment_detail);
  }
}
