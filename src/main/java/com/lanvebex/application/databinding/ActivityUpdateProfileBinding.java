/*
 * Holds typed references to the update-profile screen's views and one bindable click listener. It
 * also provides static factories that inflate the activity_update_profile layout or wrap a view
 * tree that is already inflated. The constructor stores each view once, and the final fields never
 * change afterward. A subclass implements setOnClick to store the listener and apply it to the
 * views, while getOnClick only reads the stored value.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.base.widget.BaseToolbar;
import com.lanvebex.base.widget.UpdateInfoEdittext;

public abstract class ActivityUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnTakePhoto;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final AppCompatCheckBox cbCollaboratorRequestConfirm;

  @NonNull
  public final UpdateInfoEdittext edtAddress;

  @NonNull
  public final UpdateInfoEdittext edtAllergy;

  @NonNull
  public final UpdateInfoEdittext edtDateOfBirth;

  @NonNull
  public final UpdateInfoEdittext edtDiseaseHistory;

  @NonNull
  public final UpdateInfoEdittext edtPhoneNumber;

  @NonNull
  public final UpdateInfoEdittext edtUsername;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * Declared as a plain View, so only View methods are available whatever widget the layout places
   * here.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView radioBtnFemale;

  @NonNull
  public final AppCompatTextView radioBtnMale;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final BaseToolbar toolBar;

  @NonNull
  public final AppCompatTextView tvGenderTitle;

  @NonNull
  public final AppCompatTextView tvMedicalCode;

  @NonNull
  public final AppCompatTextView tvMedicalCodeTitle;

  /**
   * Last listener passed to setOnClick; it stays null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * A subclass must pass the views in exactly this parameter order. The third argument counts the
   * observable fields that the binding tracks.
   */
  protected ActivityUpdateProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnTakePhoto, AppCompatTextView btnUpdate,
      AppCompatCheckBox cbCollaboratorRequestConfirm, UpdateInfoEdittext edtAddress,
      UpdateInfoEdittext edtAllergy, UpdateInfoEdittext edtDateOfBirth,
      UpdateInfoEdittext edtDiseaseHistory, UpdateInfoEdittext edtPhoneNumber,
      UpdateInfoEdittext edtUsername, AppCompatImageView imgAvatar,
      LinearLayoutCompat layoutBottom, View progressBar, AppCompatTextView radioBtnFemale,
      AppCompatTextView radioBtnMale, NestedScrollView scrollView, AppCompatTextView spinnerHospital,
      BaseToolbar toolBar, AppCompatTextView tvGenderTitle, AppCompatTextView tvMedicalCode,
      AppCompatTextView tvMedicalCodeTitle) {
    // The superclass is set up first, and the views are then only stored, not searched for.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePhoto = btnTakePhoto;
    this.btnUpdate = btnUpdate;
    this.cbCollaboratorRequestConfirm = cbCollaboratorRequestConfirm;
    this.edtAddress = edtAddress;
    this.edtAllergy = edtAllergy;
    this.edtDateOfBirth = edtDateOfBirth;
    this.edtDiseaseHistory = edtDiseaseHistory;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtUsername = edtUsername;
    this.imgAvatar = imgAvatar;
    this.layoutBottom = layoutBottom;
    this.progressBar = progressBar;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnMale = radioBtnMale;
    this.scrollView = scrollView;
    this.spinnerHospital = spinnerHospital;
    this.toolBar = toolBar;
    this.tvGenderTitle = tvGenderTitle;
    this.tvMedicalCode = tvMedicalCode;
    this.tvMedicalCodeTitle = tvMedicalCodeTitle;
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    // May return null when no listener has been set.
    return mOnClick;
  }

  /**
   * Implementations are expected to store the listener and schedule a rebind so that the views
   * receive it.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload. The
    // root provides layout parameters for the new root view, and attachToRoot decides whether the
    // new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_update_profile and returns the binding created for it. The type argument
    // only fixes the return type.
    return ViewDataBinding.<ActivityUpdateProfileBinding>inflateInternal(inflater, com.lanvebex.application.R.layout.activity_update_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the new root view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot set to false.
    return ViewDataBinding.<ActivityUpdateProfileBinding>inflateInternal(inflater, com.lanvebex.application.R.layout.activity_update_profile, null, false, component);
  }

  public static ActivityUpdateProfileBinding bind(@NonNull View view) {
    // Wraps existing views using the default component instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_update_profile layout, and the cast assumes that
    // the binding found for it has this type.
    return (ActivityUpdateProfileBinding)bind(component, view, com.lanvebex.application.R.layout.activity_update_profile);
  }
}
