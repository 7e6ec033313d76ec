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
 * Binding of search_for_pharma_fragment. The layout has no view with an id and no variables.
 */
public abstract class SearchForPharmaFragmentBinding extends ViewDataBinding {
  protected SearchForPharmaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchForPharmaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchForPharmaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchForPharmaFragmentBinding>inflateInternal(inflater, R.layout.search_for_pharma_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchForPharmaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchForPharmaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchForPharmaFragmentBinding>inflateInternal(inflater, R.layout.search_for_pharma_fragment, null, false, component);
  }

  public static SearchForPharmaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchForPharmaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchForPharmaFragmentBinding)bind(component, view, R.layout.search_for_pharma_fragment);
  }
}
