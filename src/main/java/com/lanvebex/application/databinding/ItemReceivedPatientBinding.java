/*
 * Exposes the views of the received patient item layout, including two action containers, as final
 * fields and holds two bindable inputs: a patient record and a birthday value kept apart from it.
 * The concrete subclass implements both setters and the rebinding, while the getters here only
 * return what was last stored. Every inflate and bind factory resolves to the same layout
 * resource, and the overloads without a component argument pass the default component.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.apiservice.model.main.response.HNPatientInformation;
import com.lanvebex.application.R;

public abstract class ItemReceivedPatientBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAssign;

  @NonNull
  public final FrameLayout btnMakeAppointment;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final LinearLayoutCompat layoutFunction;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhonenumber;

  @NonNull
  public final AppCompatTextView tvReceptionCode;

  /**
   * Stored by setPatient and null until then; the subclass reads it when filling name, phone,
   * gender and avatar.
   */
  @Bindable
  protected HNPatientInformation mPatient;

  /**
   * Kept separate from the patient so a caller can change it without setting the patient again;
   * the boxed Long allows null.
   */
  @Bindable
  protected Long mBirthday;

  /**
   * Views are stored in the order given, so callers must pass them by position as declared.
   */
  protected ItemReceivedPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAssign, FrameLayout btnMakeAppointment, View divider,
      AppCompatImageView imgAvatar, LinearLayoutCompat layoutFunction, AppCompatTextView tvBirthday,
      AppCompatTextView tvGender, AppCompatTextView tvName, AppCompatTextView tvPhonenumber,
      AppCompatTextView tvReceptionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAssign = btnAssign;
    this.btnMakeAppointment = btnMakeAppointment;
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.layoutFunction = layoutFunction;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhonenumber = tvPhonenumber;
    this.tvReceptionCode = tvReceptionCode;
  }

  /**
   * Implementations store the value and request a rebind; the two setters are independent and can
   * be called in either order.
   */
  public abstract void setPatient(@Nullable HNPatientInformation patient);

  public abstract void setBirthday(@Nullable Long birthday);

  @Nullable
  public HNPatientInformation getPatient() {
    return mPatient;
  }

  @Nullable
  public Long getBirthday() {
    return mBirthday;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceivedPatientBinding>inflateInternal(inflater, R.layout.item_received_patient, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ItemReceivedPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReceivedPatientBinding>inflateInternal(inflater, R.layout.item_received_patient, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ItemReceivedPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceivedPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (ItemReceivedPatientBinding)bind(component, view, R.layout.item_received_patient);
  }
}
