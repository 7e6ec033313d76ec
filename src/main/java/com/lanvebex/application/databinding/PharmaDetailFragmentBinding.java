/*
 * Typed access to the seven text views of the pharma_detail_fragment layout, plus static factories
 * that either inflate that layout or bind a view already inflated from it. Each factory goes
 * through ViewDataBinding, which builds the layout's concrete subclass. That subclass finds the
 * views by id and hands them to this constructor, which keeps them in final fields. Overloads
 * without a component use the default DataBindingComponent.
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

import com.lanvebex.application.R;

/**
 * Typed views of pharma_detail_fragment: the drug title and one text view per detail section.
 */
public abstract class PharmaDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvAttention;

  @NonNull
  public final AppCompatTextView tvContraindication;

  @NonNull
  public final AppCompatTextView tvDrugInteraction;

  @NonNull
  public final AppCompatTextView tvHowToUse;

  @NonNull
  public final AppCompatTextView tvIndication;

  @NonNull
  public final AppCompatTextView tvSideEffects;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected PharmaDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatTextView tvAttention, AppCompatTextView tvContraindication,
      AppCompatTextView tvDrugInteraction, AppCompatTextView tvHowToUse,
      AppCompatTextView tvIndication, AppCompatTextView tvSideEffects) {
    // The count of observed fields comes from the subclass, which passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvAttention = tvAttention;
    this.tvContraindication = tvContraindication;
    this.tvDrugInteraction = tvDrugInteraction;
    this.tvHowToUse = tvHowToUse;
    this.tvIndication = tvIndication;
    this.tvSideEffects = tvSideEffects;
  }

  /**
   * The parent supplies layout params; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static PharmaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PharmaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PharmaDetailFragmentBinding>inflateInternal(inflater, R.layout.pharma_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static PharmaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PharmaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PharmaDetailFragmentBinding>inflateInternal(inflater, R.layout.pharma_detail_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from pharma_detail_fragment, such as a fragment's root, instead
   * of inflating a new one.
   */
  public static PharmaDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PharmaDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PharmaDetailFragmentBinding)bind(component, view, R.layout.pharma_detail_fragment);
  }
}
