/*
 * Exposes the four views of the item_disease_history layout as final fields: a divider, two
 * RecyclerViews and a title text. The protected constructor fills them once, and the subclass
 * passes them in the order divider, listData, listSurvival, tvSurvivalTitle from slots 4, 3, 2 and
 * 1. The static inflate overloads all reach ViewDataBinding.inflateInternal with this layout id,
 * and those without a component argument use DataBindingUtil's default. bind wraps a view that is
 * already inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.item_disease_history: the vital signs list and the service list of one visit.
 */
public abstract class ItemDiseaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final RecyclerView listSurvival;

  @NonNull
  public final AppCompatTextView tvSurvivalTitle;

  protected ItemDiseaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView listData, RecyclerView listSurvival,
      AppCompatTextView tvSurvivalTitle) {
    // The shown subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.listData = listData;
    this.listSurvival = listSurvival;
    this.tvSurvivalTitle = tvSurvivalTitle;
  }

  @NonNull
  public static ItemDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether or not attachToRoot adds the view to root, the returned binding wraps the inflated
    // layout.
    return ViewDataBinding.<ItemDiseaseHistoryBinding>inflateInternal(inflater, R.layout.item_disease_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives an unattached root that has no parent layout params.
    return ViewDataBinding.<ItemDiseaseHistoryBinding>inflateInternal(inflater, R.layout.item_disease_history, null, false, component);
  }

  public static ItemDiseaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiseaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (ItemDiseaseHistoryBinding)bind(component, view, R.layout.item_disease_history);
  }
}
