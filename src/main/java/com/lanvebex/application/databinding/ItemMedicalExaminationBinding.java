/*
 * Gives typed access to the divider and the service-name text of an item_medical_examination row,
 * and provides the static ways to obtain that binding. The inflate overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * the layout through inflateInternal with the layout id fixed. bind attaches to a view that is
 * already inflated instead of creating one.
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
 * Holder for R.layout.item_medical_examination: one examination service row.
 */
public abstract class ItemMedicalExaminationBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvExaminationService;

  /**
   * The subclass passes the views as divider then tvExaminationService. Both are Views, so passing
   * them in the wrong order could still compile in some call shapes.
   */
  protected ItemMedicalExaminationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatTextView tvExaminationService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvExaminationService = tvExaminationService;
  }

  @NonNull
  public static ItemMedicalExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMedicalExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemMedicalExaminationBinding>inflateInternal(inflater, R.layout.item_medical_examination, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMedicalExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMedicalExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemMedicalExaminationBinding>inflateInternal(inflater, R.layout.item_medical_examination, null, false, component);
  }

  public static ItemMedicalExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMedicalExaminationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding built for this layout id. The cast assumes view is the root
    // of that layout.
    return (ItemMedicalExaminationBinding)bind(component, view, R.layout.item_medical_examination);
  }
}
