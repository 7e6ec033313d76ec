/*
 * Gives typed access to the two picker text views of the header_assign_history layout and holds
 * the click listener that the concrete binding attaches to both. The static inflate and bind
 * methods pass the layout id to the data binding runtime, which builds the concrete binding and
 * fills the view fields. Callers set the listener through setOnClick, whose implementation flags
 * the change and schedules the rebind that applies it.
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
 * Abstract binding for R.layout.header_assign_history: the record and date pickers. Its only
 * variable is their click listener.
 */
public abstract class HeaderAssignHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView spinnerPatient;

  @NonNull
  public final AppCompatTextView spinnerTime;

  /**
   * Stored by the subclass's setOnClick; the Bindable mark gives the property its binding id, and
   * getOnClick returns whatever was last set, null before any call.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected HeaderAssignHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView spinnerPatient, AppCompatTextView spinnerTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerPatient = spinnerPatient;
    this.spinnerTime = spinnerTime;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated view; with true the
   * view is also added to root.
   */
  @NonNull
  public static HeaderAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderAssignHistoryBinding>inflateInternal(inflater, R.layout.header_assign_history, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAssignHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderAssignHistoryBinding>inflateInternal(inflater, R.layout.header_assign_history, null, false, component);
  }

  /**
   * Returns the binding already recorded on view, or creates one using the default component.
   */
  public static HeaderAssignHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderAssignHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a header_assign_history layout.
    return (HeaderAssignHistoryBinding)bind(component, view, R.layout.header_assign_history);
  }
}
