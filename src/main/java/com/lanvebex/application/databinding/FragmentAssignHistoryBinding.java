/*
 * Gives typed, final references to the six id-bearing views of fragment_assign_history and static
 * factories to get a binding for that layout. The inflate overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that hand the layout id to
 * ViewDataBinding.inflateInternal. bind looks up the binding for a root that is already inflated
 * from the layout. The protected constructor stores each view once, in a parameter order the
 * subclass follows, so adding or renaming a view means changing both classes together.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Abstract binding for R.layout.fragment_assign_history: the header container, the list of
 * assignments, the pay bar, the empty-list label and the loading indicator. It has no variables.
 */
public abstract class FragmentAssignHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final RecyclerView listAssignHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Parameters are in alphabetical field order; the subclass fills them from slots 4, 3, 1, 2, 6
   * and 5 in turn.
   */
  protected FragmentAssignHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnPay, LinearLayout layoutBottom,
      FrameLayout layoutHeader, RecyclerView listAssignHistory, ProgressBar progressBar,
      AppCompatTextView tvNoData) {
    // The base constructor must run before the view fields are set; a local field count of 0 means
    // no observable objects are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.listAssignHistory = listAssignHistory;
    this.progressBar = progressBar;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is handed through to the binding that is built.
    return ViewDataBinding.<FragmentAssignHistoryBinding>inflateInternal(inflater, R.layout.fragment_assign_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssignHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters until it is added to a container.
    return ViewDataBinding.<FragmentAssignHistoryBinding>inflateInternal(inflater, R.layout.fragment_assign_history, null, false, component);
  }

  public static FragmentAssignHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssignHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_assign_history layout.
    return (FragmentAssignHistoryBinding)bind(component, view, R.layout.fragment_assign_history);
  }
}
