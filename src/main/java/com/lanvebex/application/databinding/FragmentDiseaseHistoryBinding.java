/*
 * Holds the disease-history layout's seven views and a shared click listener, and supplies inflate
 * and bind factories for that layout. The subclass fills the view fields from its slot array.
 * setOnClick, abstract here, stores the listener in mOnClick and schedules a pass that attaches it
 * to the four clickable views, and getOnClick reads the stored value. Factories without a
 * component take DataBindingUtil's default component and delegate to inflateInternal or bind with
 * the layout id.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Holder for R.layout.fragment_disease_history. One click listener, onClick, is shared by the
 * patient picker, the two date pickers and the search button.
 */
public abstract class FragmentDiseaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView spinnerEndTime;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final AppCompatTextView spinnerPatient;

  @NonNull
  public final AppCompatTextView spinnerStartTime;

  @NonNull
  public final AppCompatTextView titleChoosePatient;

  /**
   * Null until setOnClick is called; a null listener clears the listeners on the next pass.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Parameters are in alphabetical order of the fields, so the subclass must pass its slots in
   * this order; the subclass passes 0 for _localFieldCount.
   */
  protected FragmentDiseaseHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnSearch, ProgressBar progressBar,
      AppCompatTextView spinnerEndTime, AppCompatTextView spinnerHospital,
      AppCompatTextView spinnerPatient, AppCompatTextView spinnerStartTime,
      AppCompatTextView titleChoosePatient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.progressBar = progressBar;
    this.spinnerEndTime = spinnerEndTime;
    this.spinnerHospital = spinnerHospital;
    this.spinnerPatient = spinnerPatient;
    this.spinnerStartTime = spinnerStartTime;
    this.titleChoosePatient = titleChoosePatient;
  }

  /**
   * The implementation stores the listener, flags it dirty and asks for a rebind, so the views
   * change on the next pass rather than at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the last listener passed to setOnClick; if the pass has not yet run, the views may
    // not have it yet.
    return mOnClick;
  }

  @NonNull
  public static FragmentDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiseaseHistoryBinding>inflateInternal(inflater, R.layout.fragment_disease_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the root view to its
    // hierarchy.
    return ViewDataBinding.<FragmentDiseaseHistoryBinding>inflateInternal(inflater, R.layout.fragment_disease_history, null, false, component);
  }

  public static FragmentDiseaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiseaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_disease_history layout.
    return (FragmentDiseaseHistoryBinding)bind(component, view, R.layout.fragment_disease_history);
  }
}
