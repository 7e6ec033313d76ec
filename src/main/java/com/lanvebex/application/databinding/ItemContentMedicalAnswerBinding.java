/*
 * Gives typed access to the single text view of the item_content_medical_answer layout; the static
 * methods obtain the binding through the data binding runtime, which fills the field.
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
 * Typed view of item_content_medical_answer, the answer row under a medical-answer header.
 */
public abstract class ItemContentMedicalAnswerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected ItemContentMedicalAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView content) {
    // The subclass passes 0 because the layout watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * When attachToRoot is false, root only provides layout params for the inflated view.
   */
  @NonNull
  public static ItemContentMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the runtime creates the matching concrete binding with the given
   * component.
   */
  @Deprecated
  @NonNull
  public static ItemContentMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContentMedicalAnswerBinding>inflateInternal(inflater, R.layout.item_content_medical_answer, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ItemContentMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContentMedicalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContentMedicalAnswerBinding>inflateInternal(inflater, R.layout.item_content_medical_answer, null, false, component);
  }

  /**
   * Returns the binding already recorded on view, or creates one with the default component.
   */
  public static ItemContentMedicalAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of this layout.
   */
  @Deprecated
  public static ItemContentMedicalAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContentMedicalAnswerBinding)bind(component, view, R.layout.item_content_medical_answer);
  }
}
