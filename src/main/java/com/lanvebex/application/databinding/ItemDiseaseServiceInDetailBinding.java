/*
 * Exposes the divider, the service RecyclerView and the title text of
 * item_disease_service_in_detail as final fields. The protected constructor sets them once from
 * the slots the subclass maps: 1, 3 and 2. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that is already
 * inflated. Overloads without a component use DataBindingUtil's default component. The layout has
 * no bindable variables, so callers fill the title and list through these fields.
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
 * Holder for R.layout.item_disease_service_in_detail: one parent category with its services.
 */
public abstract class ItemDiseaseServiceInDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listExamination;

  @NonNull
  public final AppCompatTextView tvTitleExamination;

  protected ItemDiseaseServiceInDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, RecyclerView listExamination,
      AppCompatTextView tvTitleExamination) {
    // The shown subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.listExamination = listExamination;
    this.tvTitleExamination = tvTitleExamination;
  }

  @NonNull
  public static ItemDiseaseServiceInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseServiceInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params and the view is
    // returned unattached.
    return ViewDataBinding.<ItemDiseaseServiceInDetailBinding>inflateInternal(inflater, R.layout.item_disease_service_in_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiseaseServiceInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseServiceInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root without parent layout params until it is added to a
    // ViewGroup.
    return ViewDataBinding.<ItemDiseaseServiceInDetailBinding>inflateInternal(inflater, R.layout.item_disease_service_in_detail, null, false, component);
  }

  public static ItemDiseaseServiceInDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiseaseServiceInDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ItemDiseaseServiceInDetailBinding)bind(component, view, R.layout.item_disease_service_in_detail);
  }
}
