/*
 * Exposes final fields for the title, drop-down arrow and divider of the
 * item_header_medical_answer layout, and provides the factory methods that create or attach it. No
 * variables are declared, so every change to these views comes from the code holding the binding,
 * not from executeBindings. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.item_header_medical_answer to ViewDataBinding so that the matching concrete class is
 * built.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed views of item_header_medical_answer, the expandable question header: title, drop-down arrow
 * and the divider shown while collapsed.
 */
public abstract class ItemHeaderMedicalAnswerBinding extends ViewDataBinding {
  /**
   * The binding never updates this view; it is exposed so that whoever holds the binding can
   * change it directly.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icDropdownLatest;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected ItemHeaderMedicalAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatImageView icDropdownLatest,
      AppCompatTextView tvTitle) {
    // The subclass passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icDropdownLatest = icDropdownLatest;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHeaderMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root immediately; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderMedicalAnswerBinding>inflateInternal(inflater, R.layout.item_header_medical_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root view gets no layout params from a parent until it is
    // attached.
    return ViewDataBinding.<ItemHeaderMedicalAnswerBinding>inflateInternal(inflater, R.layout.item_header_medical_answer, null, false, component);
  }

  public static ItemHeaderMedicalAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderMedicalAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building the class registered for this layout id.
    return (ItemHeaderMedicalAnswerBinding)bind(component, view, R.layout.item_header_medical_answer);
  }
}
