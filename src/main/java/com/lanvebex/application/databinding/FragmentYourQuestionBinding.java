/*
 * Offers typed fields for the two views of fragment_your_question, a RecyclerView and a text view.
 * They are filled once by the protected constructor, which the subclass calls with its mapped
 * views. The static inflate overloads create the layout, with or without a parent and a component,
 * and bind wraps an already inflated root. Calls without a component use DataBindingUtil's default
 * one, and all end in ViewDataBinding's inflateInternal or bind.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Typed views of fragment_your_question: the list of own questions and its no-data text.
 */
public abstract class FragmentYourQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvYourQuestion;

  /**
   * The binding only holds this view; whether it is shown alongside the list is up to the caller.
   */
  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected FragmentYourQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvYourQuestion, AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvYourQuestion = rvYourQuestion;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentYourQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYourQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYourQuestionBinding>inflateInternal(inflater, R.layout.fragment_your_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYourQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYourQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<FragmentYourQuestionBinding>inflateInternal(inflater, R.layout.fragment_your_question, null, false, component);
  }

  public static FragmentYourQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYourQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to hold.
    return (FragmentYourQuestionBinding)bind(component, view, R.layout.fragment_your_question);
  }
}
