/*
 * Declares the typed handle for the record-update layout. Each view a caller needs is a public
 * final field filled once through the constructor, and a @Bindable click listener is held for the
 * subclass to apply. The static inflate and bind methods all end in the data binding library's
 * inflateInternal or bind for R.layout.activity_update_record. They use the default component
 * unless one is passed, and return the binding cast to this type. Callers use the view fields
 * directly and set the listener through setOnClick.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;
import com.lanvebex.base.widget.UpdateInfoEdittext;

/**
 * Holds no state beyond the views and the listener. A concrete subclass supplies setOnClick and
 * the view lookup that feeds the constructor.
 */
public abstract class ActivityUpdateRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnTakePhoto;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final UpdateInfoEdittext edtAddress;

  @NonNull
  public final UpdateInfoEdittext edtAllergy;

  @NonNull
  public final UpdateInfoEdittext edtDateOfBirth;

  @NonNull
  public final UpdateInfoEdittext edtDiseaseHistory;

  @NonNull
  public final UpdateInfoEdittext edtMedicalCode;

  @NonNull
  public final UpdateInfoEdittext edtPhoneNumber;

  @NonNull
  public final UpdateInfoEdittext edtUsername;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View progressBar;

  /**
   * These two are text views, not RadioButtons, so no checked state comes from the widget type
   * itself.
   */
  @NonNull
  public final AppCompatTextView radioBtnFemale;

  @NonNull
  public final AppCompatTextView radioBtnMale;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseToolbar toolBar;

  @NonNull
  public final AppCompatTextView tvGenderTitle;

  /**
   * Written by the subclass's setOnClick and read by getOnClick and the subclass's
   * executeBindings. It is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the shown subclass passes 0. The views
   * arrive in alphabetical field order and are stored unchanged, so a subclass must pass them in
   * exactly this order.
   */
  protected ActivityUpdateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnTakePhoto, AppCompatTextView btnUpdate,
      UpdateInfoEdittext edtAddress, UpdateInfoEdittext edtAllergy,
      UpdateInfoEdittext edtDateOfBirth, UpdateInfoEdittext edtDiseaseHistory,
      UpdateInfoEdittext edtMedicalCode, UpdateInfoEdittext edtPhoneNumber,
      UpdateInfoEdittext edtUsername, AppCompatImageView imgAvatar,
      LinearLayoutCompat layoutBottom, View progressBar, AppCompatTextView radioBtnFemale,
      AppCompatTextView radioBtnMale, NestedScrollView scrollView, BaseToolbar toolBar,
      AppCompatTextView tvGenderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePhoto = btnTakePhoto;
    this.btnUpdate = btnUpdate;
    this.edtAddress = edtAddress;
    this.edtAllergy = edtAllergy;
    this.edtDateOfBirth = edtDateOfBirth;
    this.edtDiseaseHistory = edtDiseaseHistory;
    this.edtMedicalCode = edtMedicalCode;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtUsername = edtUsername;
    this.imgAvatar = imgAvatar;
    this.layoutBottom = layoutBottom;
    this.progressBar = progressBar;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnMale = radioBtnMale;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvGenderTitle = tvGenderTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityUpdateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The returned binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<ActivityUpdateRecordBinding>inflateInternal(inflater, R.layout.activity_update_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container or window itself.
    return ViewDataBinding.<ActivityUpdateRecordBinding>inflateInternal(inflater, R.layout.activity_update_record, null, false, component);
  }

  public static ActivityUpdateRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_update_record layout, because the cast
    // assumes the library returned a binding for that layout.
    return (ActivityUpdateRecordBinding)bind(component, view, R.layout.activity_update_record);
  }
}
