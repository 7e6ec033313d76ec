/*
 * Wraps the alarm-clock dialog layout. Five views, including a RecyclerView list and a
 * RelativeLayout named mainview, are stored once as public final fields. A @Bindable click
 * listener is held until a subclass's setOnClick stores one. The static inflate and bind overloads
 * route to the data binding library for R.layout.dialog_alarm_clock, using the default component
 * unless one is passed.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

public abstract class DialogAlarmClockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnChoose;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * This class attaches no adapter to the list; it only holds the RecyclerView reference.
   */
  @NonNull
  public final RecyclerView listAlarm;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until a subclass's setOnClick stores a listener, and getOnClick returns it as is.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The constructor parameters are in alphabetical order and stored unchanged, so a subclass must
   * pass the views in this order.
   */
  protected DialogAlarmClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnChoose, AppCompatImageView btnClose, RecyclerView listAlarm,
      RelativeLayout mainview, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoose = btnChoose;
    this.btnClose = btnClose;
    this.listAlarm = listAlarm;
    this.mainview = mainview;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload is needed only to pass a
    // specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlarmClockBinding>inflateInternal(inflater, R.layout.dialog_alarm_clock, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must place binding.getRoot() itself.
    return ViewDataBinding.<DialogAlarmClockBinding>inflateInternal(inflater, R.layout.dialog_alarm_clock, null, false, component);
  }

  public static DialogAlarmClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlarmClockBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding cast to this type. The view should be the root of a dialog_alarm_clock
    // layout.
    return (DialogAlarmClockBinding)bind(component, view, R.layout.dialog_alarm_clock);
  }
}
