/*
 * Declares the update-information screen's view fields and two bindable values, plus static
 * factories that inflate or bind the activity_update_information layout. Each public view field is
 * set once in the constructor, from views that a subclass finds and passes in order. The subclass
 * also implements the two setters, and the getters only read what those setters stored. The
 * shorter factory overloads differ only in filling in DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.base.widget.BaseToolbar;
import com.lanvebex.base.widget.UpdateInfoEdittext;

public abstract class ActivityUpdateInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnDiseaseHistory;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final AppCompatTextView btnSeeAll;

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

  @NonNull
  public final LinearLayoutCompat layoutSpecialist;

  @NonNull
  public final RecyclerView listSpecialist;

  /**
   * Typed as a plain View, so callers get only View methods on it whatever widget fills this slot.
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

  /**
   * Last value passed to setApprovedState; it stays null until the value is set.
   */
  @Bindable
  protected Integer mApprovedState;

  /**
   * Listener shared by the screen's clickable views. It stays null until set, and the subclass
   * reads it on each rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The parameter order must match the order in which the subclass passes views. The third
   * argument is the number of observable fields that the binding tracks.
   */
  protected ActivityUpdateInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnDiseaseHistory, AppCompatTextView btnFinish,
      AppCompatTextView btnSeeAll, AppCompatImageView btnTakePhoto, AppCompatTextView btnUpdate,
      UpdateInfoEdittext edtAddress, UpdateInfoEdittext edtAllergy,
      UpdateInfoEdittext edtDateOfBirth, UpdateInfoEdittext edtDiseaseHistory,
      UpdateInfoEdittext edtMedicalCode, UpdateInfoEdittext edtPhoneNumber,
      UpdateInfoEdittext edtUsername, AppCompatImageView imgAvatar,
      LinearLayoutCompat layoutBottom, LinearLayoutCompat layoutSpecialist,
      RecyclerView listSpecialist, View progressBar, AppCompatTextView radioBtnFemale,
      AppCompatTextView radioBtnMale, NestedScrollView scrollView, AppCompatTextView spinnerHospital,
      BaseToolbar toolBar, AppCompatTextView tvGenderTitle) {
    // Views are only stored here, not looked up; the subclass has already found them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiseaseHistory = btnDiseaseHistory;
    this.btnFinish = btnFinish;
    this.btnSeeAll = btnSeeAll;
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
    this.layoutSpecialist = layoutSpecialist;
    this.listSpecialist = listSpecialist;
    this.progressBar = progressBar;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnMale = radioBtnMale;
    this.scrollView = scrollView;
    this.spinnerHospital = spinnerHospital;
    this.toolBar = toolBar;
    this.tvGenderTitle = tvGenderTitle;
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the stored listener, which may be null.
    return mOnClick;
  }

  /**
   * Implementations store the listener and request a rebind so the views pick it up.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public Integer getApprovedState() {
    // Returns the stored value, which may be null.
    return mApprovedState;
  }

  /**
   * Implementations store the value; ActivityUpdateInformationBindingImpl does not request a
   * rebind for it.
   */
  public abstract void setApprovedState(@Nullable Integer ApprovedState);

  @NonNull
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload using the process-wide default component. The root
    // supplies layout parameters for the inflated root view, and attachToRoot decides whether the
    // new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_update_information and returns the binding created for it. The type
    // argument only fixes the return type.
    return ViewDataBinding.<ActivityUpdateInformationBinding>inflateInternal(inflater, com.lanvebex.application.R.layout.activity_update_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent container, the new root view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no root and no attaching.
    return ViewDataBinding.<ActivityUpdateInformationBinding>inflateInternal(inflater, com.lanvebex.application.R.layout.activity_update_information, null, false, component);
  }

  public static ActivityUpdateInformationBinding bind(@NonNull View view) {
    // Wraps views that are already inflated rather than creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_update_information layout, and the cast assumes
    // that the binding returned for it has this type.
    return (ActivityUpdateInformationBinding)bind(component, view, com.lanvebex.application.R.layout.activity_update_information);
  }
}
