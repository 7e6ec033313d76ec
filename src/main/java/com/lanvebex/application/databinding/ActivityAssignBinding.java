/*
 * Gives typed access to the views of activity_assign. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.activity_assign, which yields the concrete
 * ActivityAssignBindingImpl. That subclass finds the views and passes them into the protected
 * constructor.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.BaseToolbar;

/**
 * Abstract binding for R.layout.activity_assign: the toolbar and the navigation host of AssignActivity.
 * The layout has no variables.
 */
public abstract class ActivityAssignBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BaseToolbar toolBar;

  /**
   * Views come in field-name order, and ActivityAssignBindingImpl passes bindings[2] then
   * bindings[1] to match, so both sides must change together.
   */
  protected ActivityAssignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, BaseToolbar toolBar) {
    // The local field count arrives as 0, since the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class is chosen by the layout id. With a root and attachToRoot false, the root
    // only supplies layout params.
    return ViewDataBinding.<ActivityAssignBinding>inflateInternal(inflater, R.layout.activity_assign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityAssignBinding>inflateInternal(inflater, R.layout.activity_assign, null, false, component);
  }

  /**
   * Use for a view already inflated from activity_assign, for example by setContentView.
   */
  public static ActivityAssignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a activity_assign layout.
    return (ActivityAssignBinding)bind(component, view, R.layout.activity_assign);
  }
}
