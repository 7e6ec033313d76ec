/*
 * Holds typed references to the appointment-confirmation dialog's nine views, and two bindable
 * variables: the patient name and a click listener. Static inflate and bind factories create or
 * attach the dialog_confirm_appointment layout. Overloads without a component fill in
 * DataBindingUtil's default component. The setters are abstract, so the subclass decides how a
 * change is marked and applied. The getters here only return the stored fields.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.dialog_confirm_appointment. patientName fills the patient line,
 * and onClick goes to the payment and confirm buttons.
 */
public abstract class DialogConfirmAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnPayment;

  /**
   * Declared as a plain View, so any view type in the layout is accepted at this slot.
   */
  @NonNull
  public final View functionDivider;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView tvExaminationService;

  @NonNull
  public final AppCompatTextView tvExaminationTime;

  @NonNull
  public final AppCompatTextView tvHospitalAddress;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvPriceExamination;

  /**
   * Holds the raw name. The subclass applies it only through a format string, never directly.
   */
  @Bindable
  protected String mPatientName;

  /**
   * A single listener shared by every clickable view in the dialog, so handlers must tell views
   * apart, for example by id.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Each view argument must match its parameter's type, because the subclass casts its mapped
   * slots to these types before passing them.
   */
  protected DialogConfirmAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnConfirm, AppCompatTextView btnPayment,
      View functionDivider, AppCompatTextView tvDoctor, AppCompatTextView tvExaminationService,
      AppCompatTextView tvExaminationTime, AppCompatTextView tvHospitalAddress,
      AppCompatTextView tvPatientName, AppCompatTextView tvPriceExamination) {
    // The subclass passes 0 as _localFieldCount, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnPayment = btnPayment;
    this.functionDivider = functionDivider;
    this.tvDoctor = tvDoctor;
    this.tvExaminationService = tvExaminationService;
    this.tvExaminationTime = tvExaminationTime;
    this.tvHospitalAddress = tvHospitalAddress;
    this.tvPatientName = tvPatientName;
    this.tvPriceExamination = tvPriceExamination;
  }

  /**
   * Implementations store the name in mPatientName and mark it dirty, so the next pass reformats
   * tvPatientName.
   */
  public abstract void setPatientName(@Nullable String patientName);

  @Nullable
  public String getPatientName() {
    return mPatientName;
  }

  /**
   * Implementations store the listener in mOnClick and mark it dirty, so the next pass reattaches
   * it.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this layout is built the same way as the other layouts that
    // use the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root receives the inflated tree. Otherwise root is used only to
    // supply layout parameters.
    return ViewDataBinding.<DialogConfirmAppointmentBinding>inflateInternal(inflater, R.layout.dialog_confirm_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached, and the caller must add it
    // to a parent.
    return ViewDataBinding.<DialogConfirmAppointmentBinding>inflateInternal(inflater, R.layout.dialog_confirm_appointment, null, false, component);
  }

  public static DialogConfirmAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a dialog_confirm_appointment layout.
    return (DialogConfirmAppointmentBinding)bind(component, view, R.layout.dialog_confirm_appointment);
  }
}
