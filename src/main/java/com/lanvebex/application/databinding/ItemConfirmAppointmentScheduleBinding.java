/*
 * Gives non-null, typed access to the nineteen views of the item_confirm_appointment_schedule
 * layout: seven LinearLayoutCompat containers, four plain Views and eight AppCompatTextViews. Its
 * only bindable variable is a View.OnClickListener, and no data record is bound. The inflate
 * overloads build views and binding together through inflateInternal, and bind wraps an existing
 * tree of that layout. The overloads without a component argument forward DataBindingUtil's
 * default component. setOnClick is abstract, leaving the concrete instance these factories return
 * to decide which views receive the listener.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

public abstract class ItemConfirmAppointmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnCall;

  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final LinearLayoutCompat btnConfirm;

  @NonNull
  public final LinearLayoutCompat btnReject;

  @NonNull
  public final LinearLayoutCompat btnSendMessage;

  @NonNull
  public final LinearLayoutCompat grDate;

  @NonNull
  public final LinearLayoutCompat grTop;

  @NonNull
  public final View lineCancel;

  @NonNull
  public final View lineConfirm;

  @NonNull
  public final View lineReject;

  @NonNull
  public final View lineSendMessage;

  @NonNull
  public final AppCompatTextView patientName;

  @NonNull
  public final AppCompatTextView tvAppointmentType;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDayOfWeek;

  @NonNull
  public final AppCompatTextView tvHospital;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvSymptom;

  @NonNull
  public final AppCompatTextView typeExamination;

  /**
   * Listener last passed to setOnClick, null until one is set; getOnClick reads it back unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ItemConfirmAppointmentScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat btnCall, LinearLayoutCompat btnCancel,
      LinearLayoutCompat btnConfirm, LinearLayoutCompat btnReject,
      LinearLayoutCompat btnSendMessage, LinearLayoutCompat grDate, LinearLayoutCompat grTop,
      View lineCancel, View lineConfirm, View lineReject, View lineSendMessage,
      AppCompatTextView patientName, AppCompatTextView tvAppointmentType, AppCompatTextView tvDate,
      AppCompatTextView tvDayOfWeek, AppCompatTextView tvHospital, AppCompatTextView tvHour,
      AppCompatTextView tvSymptom, AppCompatTextView typeExamination) {
    // All nineteen views are stored in the order received. The seven containers share a type, as
    // do the eight text views, so a swapped pair of arguments would compile and point a field at
    // the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnReject = btnReject;
    this.btnSendMessage = btnSendMessage;
    this.grDate = grDate;
    this.grTop = grTop;
    this.lineCancel = lineCancel;
    this.lineConfirm = lineConfirm;
    this.lineReject = lineReject;
    this.lineSendMessage = lineSendMessage;
    this.patientName = patientName;
    this.tvAppointmentType = tvAppointmentType;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvHospital = tvHospital;
    this.tvHour = tvHour;
    this.tvSymptom = tvSymptom;
    this.typeExamination = typeExamination;
  }

  /**
   * Declared without a body, so where the listener gets attached depends on the concrete subclass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemConfirmAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout parameters and, when attachToRoot is true, also
    // receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfirmAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConfirmAppointmentScheduleBinding>inflateInternal(inflater, R.layout.item_confirm_appointment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfirmAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConfirmAppointmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the inflated tree stands alone without container layout
    // parameters.
    return ViewDataBinding.<ItemConfirmAppointmentScheduleBinding>inflateInternal(inflater, R.layout.item_confirm_appointment_schedule, null, false, component);
  }

  public static ItemConfirmAppointmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfirmAppointmentScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding returned by the general bind to this layout's type.
    return (ItemConfirmAppointmentScheduleBinding)bind(component, view, R.layout.item_confirm_appointment_schedule);
  }
}
