/*
 * Gives typed, final access to the nine views of the item_detail_examination layout: six text
 * views, a separator view and two FrameLayout buttons. The layout has no variables, so the binding
 * carries no listener or bindable state; text and click handling are set on the views themselves.
 * Instances come from the static inflate and bind methods, which hand the layout id to the data
 * binding runtime so it creates the concrete binding and fills every field.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.item_detail_examination. The two buttons are FrameLayouts whose labels sit in
 * FrameLayout.LayoutParams, so the adapter can move each label.
 */
public abstract class ItemDetailExaminationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnSeePrescription;

  @NonNull
  public final FrameLayout btnViewDetail;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvConclusion;

  @NonNull
  public final AppCompatTextView tvDiagnosis;

  @NonNull
  public final AppCompatTextView tvIcd;

  @NonNull
  public final AppCompatTextView tvParameters;

  @NonNull
  public final AppCompatTextView tvSeePrescription;

  @NonNull
  public final AppCompatTextView tvViewDetail;

  /**
   * Fields are assigned from the parameters in order; the subclass must pass views in exactly this
   * order, and since six share the AppCompatTextView type, a swap would still compile.
   */
  protected ItemDetailExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnSeePrescription, FrameLayout btnViewDetail, View divider,
      AppCompatTextView tvConclusion, AppCompatTextView tvDiagnosis, AppCompatTextView tvIcd,
      AppCompatTextView tvParameters, AppCompatTextView tvSeePrescription,
      AppCompatTextView tvViewDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeePrescription = btnSeePrescription;
    this.btnViewDetail = btnViewDetail;
    this.divider = divider;
    this.tvConclusion = tvConclusion;
    this.tvDiagnosis = tvDiagnosis;
    this.tvIcd = tvIcd;
    this.tvParameters = tvParameters;
    this.tvSeePrescription = tvSeePrescription;
    this.tvViewDetail = tvViewDetail;
  }

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ItemDetailExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailExaminationBinding>inflateInternal(inflater, R.layout.item_detail_examination, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout's root gets no layout params from one.
   */
  @NonNull
  public static ItemDetailExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailExaminationBinding>inflateInternal(inflater, R.layout.item_detail_examination, null, false, component);
  }

  /**
   * Reuses the binding recorded on view, or creates one with the default component.
   */
  public static ItemDetailExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of item_detail_examination.
   */
  @Deprecated
  public static ItemDetailExaminationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailExaminationBinding)bind(component, view, R.layout.item_detail_examination);
  }
}
