/*
 * Exposes the views of the quantitative test result item layout as final fields and holds one
 * bindable input, a DiseaseService.Parameter, that decides what those views show. Instances come
 * from the static inflate and bind factories, which all resolve to the same layout resource. The
 * concrete subclass supplies setData and the rebinding logic, while getData only returns the last
 * value stored in mData.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.apiservice.model.main.response.DiseaseService;
import com.lanvebex.application.R;

public abstract class ItemQuantitativeTestResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnViewDetail;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerDiagnose;

  @NonNull
  public final LinearLayoutCompat layoutDiagnose;

  @NonNull
  public final AppCompatTextView tvConclusion;

  @NonNull
  public final AppCompatTextView tvDiagnose;

  @NonNull
  public final AppCompatTextView tvIcd;

  @NonNull
  public final AppCompatTextView tvNormalRange;

  @NonNull
  public final AppCompatTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvTestName;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Written by the subclass's setData and read back by getData and by the subclass on each rebind,
   * so it is null before any setData call and after setData(null).
   */
  @Bindable
  protected DiseaseService.Parameter mData;

  /**
   * Takes each view the subclass has already looked up and stores it. Views are matched by
   * position, so argument order must follow the parameter list exactly, and _localFieldCount goes
   * to the base class unchanged.
   */
  protected ItemQuantitativeTestResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnViewDetail, View divider, View dividerDiagnose,
      LinearLayoutCompat layoutDiagnose, AppCompatTextView tvConclusion,
      AppCompatTextView tvDiagnose, AppCompatTextView tvIcd, AppCompatTextView tvNormalRange,
      AppCompatTextView tvParameters, AppCompatTextView tvResult, AppCompatTextView tvTestName,
      AppCompatTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewDetail = btnViewDetail;
    this.divider = divider;
    this.dividerDiagnose = dividerDiagnose;
    this.layoutDiagnose = layoutDiagnose;
    this.tvConclusion = tvConclusion;
    this.tvDiagnose = tvDiagnose;
    this.tvIcd = tvIcd;
    this.tvNormalRange = tvNormalRange;
    this.tvParameters = tvParameters;
    this.tvResult = tvResult;
    this.tvTestName = tvTestName;
    this.tvUnit = tvUnit;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted and the bound views
   * then receive null inputs.
   */
  public abstract void setData(@Nullable DiseaseService.Parameter data);

  @Nullable
  public DiseaseService.Parameter getData() {
    return mData;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static ItemQuantitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and passes it, with the layout resource, to the base class
   * inflation.
   */
  @Deprecated
  @NonNull
  public static ItemQuantitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuantitativeTestResultBinding>inflateInternal(inflater, R.layout.item_quantitative_test_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ItemQuantitativeTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuantitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuantitativeTestResultBinding>inflateInternal(inflater, R.layout.item_quantitative_test_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ItemQuantitativeTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuantitativeTestResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ItemQuantitativeTestResultBinding)bind(component, view, R.layout.item_quantitative_test_result);
  }
}
