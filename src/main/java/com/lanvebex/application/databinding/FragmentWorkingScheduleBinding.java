/*
 * Exposes the nine views of the working schedule layout plus one bindable click listener. The
 * views are a week strip, a month calendar, a scroll layout, the data list and its no-data text.
 * The subclass passes the views to the protected constructor in name order and implements
 * setOnClick. setOnClick stores the listener in mOnClick and schedules a rebind that applies it to
 * btnConfigurationExamination, while getOnClick returns whatever was last stored. The static
 * inflate and bind factories create or wrap the layout, using DataBindingUtil's default component
 * unless one is given.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;
import com.lanvebex.main.lich_viet.LunarView;
import com.lanvebex.main.lich_viet.ScrollLayout;
import com.lanvebex.main.lich_viet.WeekView;

/**
 * Abstract binding for R.layout.fragment_working_schedule: week strip, month calendar and the
 * list of the day's appointments. Its only variable is the click listener of the configuration
 * button.
 */
public abstract class FragmentWorkingScheduleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnConfigurationExamination;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerWeek;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LunarView monthCalendar;

  @NonNull
  public final ScrollLayout scrollView;

  @NonNull
  public final AppCompatTextView viewNoData;

  @NonNull
  public final WeekView weekView;

  /**
   * Written only by the subclass's setOnClick and read back by getOnClick and by the subclass when
   * it applies bindings; null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected FragmentWorkingScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnConfigurationExamination,
      LinearLayout contentLayout, View dividerWeek, RecyclerView listData, LinearLayout mainLayout,
      LunarView monthCalendar, ScrollLayout scrollView, AppCompatTextView viewNoData,
      WeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfigurationExamination = btnConfigurationExamination;
    this.contentLayout = contentLayout;
    this.dividerWeek = dividerWeek;
    this.listData = listData;
    this.mainLayout = mainLayout;
    this.monthCalendar = monthCalendar;
    this.scrollView = scrollView;
    this.viewNoData = viewNoData;
    this.weekView = weekView;
  }

  /**
   * Implementations must store the listener and request a rebind; assigning the field alone would
   * never reach the button.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the stored listener even if the pending pass has not yet applied it to the button.
    return mOnClick;
  }

  @NonNull
  public static FragmentWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkingScheduleBinding>inflateInternal(inflater, R.layout.fragment_working_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller is responsible for adding the returned root to a
    // view hierarchy.
    return ViewDataBinding.<FragmentWorkingScheduleBinding>inflateInternal(inflater, R.layout.fragment_working_schedule, null, false, component);
  }

  public static FragmentWorkingScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkingScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_working_schedule layout.
    return (FragmentWorkingScheduleBinding)bind(component, view, R.layout.fragment_working_schedule);
  }
}
