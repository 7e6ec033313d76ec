/*
 * Gives typed access to the views of activity_my_code and holds its five bindable variables.
 * Callers set values through the abstract setters, which the concrete subclass implements, and the
 * getters return the protected m-fields. All inflate and bind overloads route through
 * ViewDataBinding with R.layout.activity_my_code.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;

/**
 * Typed views of activity_my_code and its five variables: gender and sex (the gender text and the
 * avatar), the user name, the phone number and the date of birth in milliseconds.
 */
public abstract class ActivityMyCodeBinding extends ViewDataBinding {
  /**
   * A text view serving as the share button. The layout has no click variable, so no listener is
   * bound here.
   */
  @NonNull
  public final AppCompatTextView btnShare;

  /**
   * Image view for the QR code. No variable feeds it, so the binding never sets its image.
   */
  @NonNull
  public final AppCompatImageView imgQrCode;

  @NonNull
  public final BaseToolbar toolBar;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvAppointmentCode;

  @NonNull
  public final AppCompatTextView tvDateOfBirth;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvUsername;

  @Bindable
  protected Integer mGender;

  @Bindable
  protected Integer mSex;

  @Bindable
  protected String mUserName;

  @Bindable
  protected String mPhoneNumber;

  /**
   * Boxed Long, so it can be null.
   */
  @Bindable
  protected Long mDob;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected ActivityMyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnShare, AppCompatImageView imgQrCode, BaseToolbar toolBar,
      AppCompatTextView tvAge, AppCompatTextView tvAppointmentCode,
      AppCompatTextView tvDateOfBirth, AppCompatTextView tvGender, AppCompatTextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgQrCode = imgQrCode;
    this.toolBar = toolBar;
    this.tvAge = tvAge;
    this.tvAppointmentCode = tvAppointmentCode;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvGender = tvGender;
    this.tvUsername = tvUsername;
  }

  /**
   * Abstract, so the concrete binding decides how a new value marks itself dirty and reaches the
   * views.
   */
  public abstract void setGender(@Nullable Integer gender);

  @Nullable
  public Integer getGender() {
    // Reads mGender as the subclass last stored it.
    return mGender;
  }

  public abstract void setSex(@Nullable Integer sex);

  @Nullable
  public Integer getSex() {
    return mSex;
  }

  /**
   * Like the other setters, left to the concrete binding, which decides how the change is applied.
   */
  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setDob(@Nullable Long dob);

  @Nullable
  public Long getDob() {
    // Boxed Long that may be null; callers that unbox it must check first.
    return mDob;
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. With attachToRoot false, a given root only
    // provides layout params.
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_ attributes on the root element are ignored.
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, null, false, component);
  }

  public static ActivityMyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of an activity_my_code layout.
    return (ActivityMyCodeBinding)bind(component, view, R.layout.activity_my_code);
  }
}
