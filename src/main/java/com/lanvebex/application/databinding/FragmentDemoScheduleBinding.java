/*
 * Gives a typed handle to the demo-schedule layout, which has no view fields or variables, through
 * inflate and bind factories. The overloads without a component fetch the default component from
 * DataBindingUtil and delegate to the versions that take one, which call inflateInternal or bind
 * with the layout id.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.fragment_demo_schedule. The layout holds only its root view and has no
 * variables.
 */
public abstract class FragmentDemoScheduleBinding extends ViewDataBinding {
  /**
   * Only passes its arguments through to ViewDataBinding; the subclass passes 0 as the local field
   * count.
   */
  protected FragmentDemoScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDemoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDemoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDemoScheduleBinding>inflateInternal(inflater, R.layout.fragment_demo_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDemoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDemoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDemoScheduleBinding>inflateInternal(inflater, R.layout.fragment_demo_schedule, null, false, component);
  }

  public static FragmentDemoScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDemoScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_demo_schedule layout.
    return (FragmentDemoScheduleBinding)bind(component, view, R.layout.fragment_demo_schedule);
  }
}
