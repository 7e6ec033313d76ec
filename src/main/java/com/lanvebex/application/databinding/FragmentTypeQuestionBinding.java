/*
 * Holds the three views of fragment_type_question as public final fields, set once by the
 * protected constructor that the subclass calls. Callers get an instance through the static
 * factories. The inflate overloads create the views from R.layout.fragment_type_question, with or
 * without a parent, and bind wraps a root view that is already inflated. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Typed views of fragment_type_question: the service picker, the question input and the send button.
 */
public abstract class FragmentTypeQuestionBinding extends ViewDataBinding {
  /**
   * Declared as a text view, not a Button; the binding itself attaches no listener to it.
   */
  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatEditText edtQuestion;

  @NonNull
  public final AppCompatTextView tvTypeSick;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected FragmentTypeQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSend, AppCompatEditText edtQuestion, AppCompatTextView tvTypeSick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edtQuestion = edtQuestion;
    this.tvTypeSick = tvTypeSick;
  }

  @NonNull
  public static FragmentTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeQuestionBinding>inflateInternal(inflater, R.layout.fragment_type_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTypeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created without a parent and not attached, so the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<FragmentTypeQuestionBinding>inflateInternal(inflater, R.layout.fragment_type_question, null, false, component);
  }

  public static FragmentTypeQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTypeQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (FragmentTypeQuestionBinding)bind(component, view, R.layout.fragment_type_question);
  }
}
