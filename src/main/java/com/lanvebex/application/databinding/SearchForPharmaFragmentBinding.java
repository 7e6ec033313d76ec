/*
 * Holds the five views of the search_for_pharma_fragment layout: the search field, clear icon,
 * progress view, result list and empty-state text. Static factories either inflate that layout or
 * bind a view already inflated from it. The concrete subclass finds the views by id and passes
 * them in, and each field is final and set only in the constructor.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Binding of search_for_pharma_fragment (SearchPharmaFragment). The layout has no variables.
 */
public abstract class SearchForPharmaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imgClear;

  /**
   * Typed as a plain View, so any widget type the layout uses for it fits here.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView tvNoData;

  protected SearchForPharmaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edtSearch, AppCompatImageView imgClear,
      View progressBar, RecyclerView recyclerview, AppCompatTextView tvNoData) {
    // The concrete subclass passes 0, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.imgClear = imgClear;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.tvNoData = tvNoData;
  }

  /**
   * The parent supplies layout params; the view joins it only when attachToRoot is true.
   */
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

  /**
   * Inflates without a parent, which leaves the root detached.
   */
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

  /**
   * Binds an already inflated search_for_pharma_fragment view rather than inflating a new one.
   */
  public static SearchForPharmaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchForPharmaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchForPharmaFragmentBinding)bind(component, view, R.layout.search_for_pharma_fragment);
  }
}
