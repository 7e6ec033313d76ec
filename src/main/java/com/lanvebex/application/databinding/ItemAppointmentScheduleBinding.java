/*
 * Holds final references to the fourteen views of one appointment row in
 * item_appointment_schedule, plus one click listener that the concrete binding applies to the four
 * button views. The data binding runtime creates instances through the static inflate and bind
 * methods and fills every view field once in the constructor, so the fields never change
 * afterwards. Text is written into the views directly, while clicks from all four buttons go to
 * the single listener set with setOnClick.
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
 * Typed handle to R.layout.item_appointment_schedule: the appointment texts and the call,
 * message, QR code and cancel buttons. The click listener is the only bindable variable.
 */
public abstract class ItemAppointmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCall;

  @NonNull
  public final AppCompatTextView btnCancelAppointment;

  @NonNull
  public final AppCompatTextView btnScanQrCode;

  @NonNull
  public final AppCompatTextView btnSendMessage;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAppointmentCode;

  @NonNull
  public final AppCompatTextView tvAppointmentStatus;

  @NonNull
  public final AppCompatTextView tvAppointmentType;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDayOfWeek;

  @NonNull
  public final AppCompatTextView tvDoctorName;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvPatientName;

  /**
   * One listener is shared by all four buttons; set it through setOnClick so the change is flagged
   * and rebound, since writing the field alone does not reach the buttons until some later rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes the views in exactly this parameter order (fields sorted by name).
   */
  protected ItemAppointmentScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnCall, AppCompatTextView btnCancelAppointment,
      AppCompatTextView btnScanQrCode, AppCompatTextView btnSendMessage, View lastDivider,
      AppCompatTextView tvAddress, AppCompatTextView tvAppointmentCode,
      AppCompatTextView tvAppointmentStatus, AppCompatTextView tvAppointmentType,
      AppCompatTextView tvDate, AppCompatTextView tvDayOfWeek, AppCompatTextView tvDoctorName,
      AppCompatTextView tvHour, AppCompatTextView tvPatientName) {
    // The subclass passes 0 here because this layout watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnCancelAppointment = btnCancelAppointment;
    this.btnScanQrCode = btnScanQrCode;
    this.btnSendMessage = btnSendMessage;
    this.lastDivider = lastDivider;
    this.tvAddress = tvAddress;
    this.tvAppointmentCode = tvAppointmentCode;
    this.tvAppointmentStatus = tvAppointmentStatus;
    this.tvAppointmentType = tvAppointmentType;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvDoctorName = tvDoctorName;
    this.tvHour = tvHour;
    this.tvPatientName = tvPatientName;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns the listener last passed to setOnClick, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Delegates to the four-argument form with the default binding component, which may be null when
   * none was registered.
   */
  @NonNull
  public static ItemAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppointmentScheduleBinding>inflateInternal(inflater, R.layout.item_appointment_schedule, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the row's root get no parent params to
   * apply to.
   */
  @NonNull
  public static ItemAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppointmentScheduleBinding>inflateInternal(inflater, R.layout.item_appointment_schedule, null, false, component);
  }

  public static ItemAppointmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_appointment_schedule layout.
   */
  @Deprecated
  public static ItemAppointmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppointmentScheduleBinding)bind(component, view, R.layout.item_appointment_schedule);
  }
}
