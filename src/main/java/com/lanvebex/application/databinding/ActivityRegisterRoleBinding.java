/*
 * Abstract base for the activity_register_role layout: it keeps final references to nineteen views
 * and two bindable variables, a click listener and an Integer approved state, and it provides
 * static factories. A subclass locates the views, passes them to the constructor in its parameter
 * order and implements the two abstract setters, which are the only way this class offers to write
 * the variables. The getters return the stored values, or null before any set. Factories without a
 * component argument forward to deprecated overloads using DataBindingUtil's default component,
 * and those overloads call into ViewDataBinding with the layout resource.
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

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;
import com.lanvebex.base.widget.UpdateInfoEdittext;

public abstract class ActivityRegisterRoleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final AppCompatImageView btnTakePhoto;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final UpdateInfoEdittext edtAddress;

  @NonNull
  public final UpdateInfoEdittext edtDateOfBirth;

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
   * Typed as a plain View, so callers get only View methods such as setVisibility unless they
   * cast.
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
  public final AppCompatTextView titleSpecialist;

  @NonNull
  public final BaseToolbar toolBar;

  @NonNull
  public final AppCompatTextView tvGenderTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Boxed, so it stays null until setApprovedState stores a value; any code that unboxes it must
   * handle that case.
   */
  @Bindable
  protected Integer mApprovedState;

  /**
   * The view parameters must come in exactly this order. Several neighbours share a type, such as
   * the four UpdateInfoEdittext fields, so a swapped argument would still compile yet bind the
   * wrong view.
   */
  protected ActivityRegisterRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSeeAll, AppCompatImageView btnTakePhoto, AppCompatTextView btnUpdate,
      UpdateInfoEdittext edtAddress, UpdateInfoEdittext edtDateOfBirth,
      UpdateInfoEdittext edtPhoneNumber, UpdateInfoEdittext edtUsername,
      AppCompatImageView imgAvatar, LinearLayoutCompat layoutBottom,
      LinearLayoutCompat layoutSpecialist, RecyclerView listSpecialist, View progressBar,
      AppCompatTextView radioBtnFemale, AppCompatTextView radioBtnMale, NestedScrollView scrollView,
      AppCompatTextView spinnerHospital, AppCompatTextView titleSpecialist, BaseToolbar toolBar,
      AppCompatTextView tvGenderTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged; each view is then stored once in its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeeAll = btnSeeAll;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUpdate = btnUpdate;
    this.edtAddress = edtAddress;
    this.edtDateOfBirth = edtDateOfBirth;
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
    this.titleSpecialist = titleSpecialist;
    this.toolBar = toolBar;
    this.tvGenderTitle = tvGenderTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Abstract, so the subclass decides whether storing the value also marks it dirty and requests a
   * rebind.
   */
  public abstract void setApprovedState(@Nullable Integer approvedState);

  @Nullable
  public Integer getApprovedState() {
    return mApprovedState;
  }

  /**
   * Passing a root with attachToRoot false lets the caller attach the view later while still using
   * root's layout params.
   */
  @NonNull
  public static ActivityRegisterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterRoleBinding>inflateInternal(inflater, R.layout.activity_register_role, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterRoleBinding>inflateInternal(inflater, R.layout.activity_register_role, null, false, component);
  }

  public static ActivityRegisterRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the view to be the root of an inflated activity_register_role layout; the result of
   * the generic bind is cast to this class.
   */
  @Deprecated
  public static ActivityRegisterRoleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterRoleBinding)bind(component, view, R.layout.activity_register_role);
  }
}
