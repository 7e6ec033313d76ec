/*
 * Declares the typed views and the parameter variable of one qualitative test result row, plus
 * static factories that inflate or bind R.layout.item_qualitative_test_result. Each overload
 * without a component passes DataBindingUtil's default component to the deprecated variant that
 * takes one, and that variant hands the layout id to ViewDataBinding. The subclass fills every
 * view field through the protected constructor and implements setData, which stores into mData.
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

/**
 * Holder for R.layout.item_qualitative_test_result. mData is the one test parameter of this row,
 * whose result is a text value rather than a number in a range.
 */
public abstract class ItemQualitativeTestResultBinding extends ViewDataBinding {
  /**
   * These fields are final and set once in the constructor. Of all the views, the subclass's
   * binding pass writes only tvResult and tvTestName and leaves the rest untouched.
   */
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
  public final AppCompatTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvTestName;

  /**
   * Null until setData is called. getData returns it unchanged.
   */
  @Bindable
  protected DiseaseService.Parameter mData;

  /**
   * Assigns the views in parameter order, and the subclass passes the binding slots in this same
   * order. Reordering parameters of the same type, such as the AppCompatTextView ones, still
   * compiles but swaps the views.
   */
  protected ItemQualitativeTestResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnViewDetail, View divider, View dividerDiagnose,
      LinearLayoutCompat layoutDiagnose, AppCompatTextView tvConclusion,
      AppCompatTextView tvDiagnose, AppCompatTextView tvIcd, AppCompatTextView tvParameters,
      AppCompatTextView tvResult, AppCompatTextView tvTestName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewDetail = btnViewDetail;
    this.divider = divider;
    this.dividerDiagnose = dividerDiagnose;
    this.layoutDiagnose = layoutDiagnose;
    this.tvConclusion = tvConclusion;
    this.tvDiagnose = tvDiagnose;
    this.tvIcd = tvIcd;
    this.tvParameters = tvParameters;
    this.tvResult = tvResult;
    this.tvTestName = tvTestName;
  }

  /**
   * The implementation stores the value and schedules a rebind. A null argument is allowed, and
   * after the next pass both text views receive null text.
   */
  public abstract void setData(@Nullable DiseaseService.Parameter data);

  @Nullable
  public DiseaseService.Parameter getData() {
    return mData;
  }

  @NonNull
  public static ItemQualitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQualitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemQualitativeTestResultBinding>inflateInternal(inflater, R.layout.item_qualitative_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQualitativeTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQualitativeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated without layout params from a container.
    return ViewDataBinding.<ItemQualitativeTestResultBinding>inflateInternal(inflater, R.layout.item_qualitative_test_result, null, false, component);
  }

  public static ItemQualitativeTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQualitativeTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_qualitative_test_result layout.
    return (ItemQualitativeTestResultBinding)bind(component, view, R.layout.item_qualitative_test_result);
  }
}
