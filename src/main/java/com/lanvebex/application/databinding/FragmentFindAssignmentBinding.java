/*
 * Typed handle to the find-assignment layout: three picker text views, a search button and a
 * FrameLayout named progressBar. One bindable View.OnClickListener is held in mOnClick; the
 * subclass's setOnClick stores it and schedules a pass that attaches it to the views. Static
 * inflate and bind factories build instances through ViewDataBinding.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.fragment_find_assignment. Its only variable is the click listener
 * of the date and patient pickers and the search button.
 */
public abstract class FragmentFindAssignmentBinding extends ViewDataBinding {
  /**
   * Receives the shared listener; spinnerHospital below is mapped by id only and gets no listener
   * from the binding.
   */
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final AppCompatTextView spinnerPatient;

  @NonNull
  public final AppCompatTextView spinnerTime;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected FragmentFindAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnSearch, FrameLayout progressBar,
      AppCompatTextView spinnerHospital, AppCompatTextView spinnerPatient,
      AppCompatTextView spinnerTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.progressBar = progressBar;
    this.spinnerHospital = spinnerHospital;
    this.spinnerPatient = spinnerPatient;
    this.spinnerTime = spinnerTime;
  }

  /**
   * The implementation stores the listener, sets its dirty bit and requests a rebind, so the views
   * change only when the pass runs.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFindAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindAssignmentBinding>inflateInternal(inflater, R.layout.fragment_find_assignment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent view.
   */
  @NonNull
  public static FragmentFindAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindAssignmentBinding>inflateInternal(inflater, R.layout.fragment_find_assignment, null, false, component);
  }

  /**
   * Binds an already-inflated root view using the default component.
   */
  public static FragmentFindAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindAssignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_find_assignment layout.
    return (FragmentFindAssignmentBinding)bind(component, view, R.layout.fragment_find_assignment);
  }
}
