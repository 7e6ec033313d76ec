/*
 * Holds typed references to the appointment-deletion dialog's six text views, and two bindable
 * variables: the patient name and a click listener. Static inflate and bind factories create or
 * attach the dialog_delete_appointment layout. Overloads without a component fill in
 * DataBindingUtil's default component. The setters are abstract, so the subclass decides how a
 * change is marked and applied. The getters only return the stored fields.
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
 * Abstract binding for R.layout.dialog_delete_appointment. patientName fills the patient line,
 * and onClick goes to the confirm button.
 */
public abstract class DialogDeleteAppointmentBinding extends ViewDataBinding {
  /**
   * The only clickable view here. The subclass attaches mOnClick to it.
   */
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvDoctor;

  @NonNull
  public final AppCompatTextView tvExaminationService;

  @NonNull
  public final AppCompatTextView tvExaminationTime;

  @NonNull
  public final AppCompatTextView tvHospitalAddress;

  /**
   * Its text comes from the patient name through a format string, so the raw name never appears
   * alone.
   */
  @NonNull
  public final AppCompatTextView tvPatientName;

  /**
   * Stored before the subclass marks it dirty. The rebind pass reads this field, not a setter
   * argument.
   */
  @Bindable
  protected String mPatientName;

  /**
   * Read during each rebind. A null listener removes any earlier click handling from the confirm
   * button.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * All six views are text views, and the subclass casts its mapped slots to exactly these types
   * in this order.
   */
  protected DialogDeleteAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnConfirm, AppCompatTextView tvDoctor,
      AppCompatTextView tvExaminationService, AppCompatTextView tvExaminationTime,
      AppCompatTextView tvHospitalAddress, AppCompatTextView tvPatientName) {
    // The subclass passes 0, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvDoctor = tvDoctor;
    this.tvExaminationService = tvExaminationService;
    this.tvExaminationTime = tvExaminationTime;
    this.tvHospitalAddress = tvHospitalAddress;
    this.tvPatientName = tvPatientName;
  }

  /**
   * Implementations store the name and flag it, so the next pass reformats tvPatientName.
   */
  public abstract void setPatientName(@Nullable String patientName);

  @Nullable
  public String getPatientName() {
    return mPatientName;
  }

  /**
   * Implementations store the listener and flag it, so the next pass reattaches it to btnConfirm.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogDeleteAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogDeleteAppointmentBinding>inflateInternal(inflater, R.layout.dialog_delete_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the tree comes back detached, and the caller must add it to a parent.
    return ViewDataBinding.<DialogDeleteAppointmentBinding>inflateInternal(inflater, R.layout.dialog_delete_appointment, null, false, component);
  }

  public static DialogDeleteAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a dialog_delete_appointment layout.
    return (DialogDeleteAppointmentBinding)bind(component, view, R.layout.dialog_delete_appointment);
  }
}
