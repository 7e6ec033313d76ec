/*
 * Abstract base that holds typed references to the views of the activity_rated_doctor layout and
 * offers static factories that inflate or bind that layout. The view fields are final and set once
 * by the constructor, which a subclass calls with the views it has located. The view model is
 * written only through the abstract setter that a subclass implements. Each factory without a
 * component argument forwards to the deprecated overload, passing DataBindingUtil's default
 * component, and that overload calls into ViewDataBinding with the layout resource.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;
import com.lanvebex.base.widget.UpdateInfoEdittext;
import com.lanvebex.main.rated_doctor.RatedDoctorViewModel;

public abstract class ActivityRatedDoctorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnRate;

  @NonNull
  public final View divider;

  @NonNull
  public final UpdateInfoEdittext edtRate;

  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView txtRate;

  /**
   * Protected so the subclass setter can write it; getViewmodel returns whatever was last stored,
   * or null before any set.
   */
  @Bindable
  protected RatedDoctorViewModel mViewmodel;

  protected ActivityRatedDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnRate, View divider, UpdateInfoEdittext edtRate, View progressBar,
      AppCompatRatingBar ratingbar, AppCompatTextView spinnerHospital, BaseToolbar toolbar,
      AppCompatTextView tvDoctor, AppCompatTextView txtRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRate = btnRate;
    this.divider = divider;
    this.edtRate = edtRate;
    this.progressBar = progressBar;
    this.ratingbar = ratingbar;
    this.spinnerHospital = spinnerHospital;
    this.toolbar = toolbar;
    this.tvDoctor = tvDoctor;
    this.txtRate = txtRate;
  }

  public abstract void setViewmodel(@Nullable RatedDoctorViewModel viewmodel);

  @Nullable
  public RatedDoctorViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with root null, there is no parent
   * to supply layout params.
   */
  @NonNull
  public static ActivityRatedDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRatedDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRatedDoctorBinding>inflateInternal(inflater, R.layout.activity_rated_doctor, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the result of getRoot
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityRatedDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRatedDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRatedDoctorBinding>inflateInternal(inflater, R.layout.activity_rated_doctor, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view is expected to be the root of this layout.
   */
  public static ActivityRatedDoctorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatedDoctorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRatedDoctorBinding)bind(component, view, R.layout.activity_rated_doctor);
  }
}
