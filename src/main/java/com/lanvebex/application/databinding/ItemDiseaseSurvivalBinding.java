/*
 * Declares the binding for item_disease_survival, with one view field, divider, and two bindable
 * values, rightContent and survivalType. The subclass pushes both values into the row's views. The
 * setters are abstract so the subclass can record which value changed and schedule a rebind. The
 * getters only return the stored fields. Instances come either from the static inflate overloads,
 * which end in ViewDataBinding.inflateInternal with this layout id, or from bind on an inflated
 * view.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.item_disease_survival. survivalType (1 to 6) picks the icon and label, and
 * rightContent is the measured value shown at the end of the row.
 */
public abstract class ItemDiseaseSurvivalBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * Null until setRightContent is called.
   */
  @Bindable
  protected String mRightContent;

  /**
   * Null until setSurvivalType is called.
   */
  @Bindable
  protected Integer mSurvivalType;

  protected ItemDiseaseSurvivalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    // The shown subclass passes 0 here and watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  /**
   * The subclass stores the value, flags it dirty and requests a rebind, so the text changes on
   * the next binding pass rather than inside this call.
   */
  public abstract void setRightContent(@Nullable String rightContent);

  /**
   * Accepts null, and what a null type shows is left to the setSurvivalImage and
   * setSurvivalContent calls the subclass makes.
   */
  public abstract void setSurvivalType(@Nullable Integer survivalType);

  @Nullable
  public String getRightContent() {
    // Returns the last value given through setRightContent or setVariable, not the text currently
    // on screen.
    return mRightContent;
  }

  @Nullable
  public Integer getSurvivalType() {
    return mSurvivalType;
  }

  @NonNull
  public static ItemDiseaseSurvivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseSurvivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is returned unattached, and a non-null root only
    // supplies layout params.
    return ViewDataBinding.<ItemDiseaseSurvivalBinding>inflateInternal(inflater, R.layout.item_disease_survival, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiseaseSurvivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiseaseSurvivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiseaseSurvivalBinding>inflateInternal(inflater, R.layout.item_disease_survival, null, false, component);
  }

  public static ItemDiseaseSurvivalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiseaseSurvivalBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout for the cast to hold.
    return (ItemDiseaseSurvivalBinding)bind(component, view, R.layout.item_disease_survival);
  }
}
