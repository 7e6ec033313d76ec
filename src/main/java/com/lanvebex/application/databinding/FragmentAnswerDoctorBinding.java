/*
 * Exposes the ten id-bearing views of the fragment_answer_doctor layout as final fields, together
 * with static factories that create the binding by inflating the layout or by attaching to an
 * existing root. The inflate and bind forms that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the forms that take one. Those forms give
 * the layout id to ViewDataBinding, which constructs the concrete subclass. The fields are set
 * once, by the protected constructor, in a fixed parameter order that the subclass's casts must
 * follow.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Typed views of fragment_answer_doctor: the question with its author, the list of answers and the
 * answer input area. AnswerDoctorFragment itself reads these views through synthetic ids.
 */
public abstract class FragmentAnswerDoctorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout bgrButtonAnswer;

  @NonNull
  public final LinearLayout bgrEdtAnswer;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatEditText edtAnswer;

  @NonNull
  public final LinearLayout grTypeAnswer;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView tvAnswer;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected FragmentAnswerDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, LinearLayout bgrButtonAnswer, LinearLayout bgrEdtAnswer,
      AppCompatTextView btnSend, AppCompatEditText edtAnswer, LinearLayout grTypeAnswer,
      AppCompatTextView name, AppCompatTextView question, RecyclerView recyclerview,
      AppCompatTextView tvAnswer) {
    // super must come first in Java; _localFieldCount sizes the base class's table of observed
    // fields, and the subclass passes 0, so nothing is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bgrButtonAnswer = bgrButtonAnswer;
    this.bgrEdtAnswer = bgrEdtAnswer;
    this.btnSend = btnSend;
    this.edtAnswer = edtAnswer;
    this.grTypeAnswer = grTypeAnswer;
    this.name = name;
    this.question = question;
    this.recyclerview = recyclerview;
    this.tvAnswer = tvAnswer;
  }

  @NonNull
  public static FragmentAnswerDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and receives the inflated tree only when attachToRoot is
    // true; null is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for this layout
    // id, cast to this type.
    return ViewDataBinding.<FragmentAnswerDoctorBinding>inflateInternal(inflater, R.layout.fragment_answer_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the XML root's layout attributes are not applied until the view is added
    // to a ViewGroup.
    return ViewDataBinding.<FragmentAnswerDoctorBinding>inflateInternal(inflater, R.layout.fragment_answer_doctor, null, false, component);
  }

  public static FragmentAnswerDoctorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerDoctorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_answer_doctor layout.
    return (FragmentAnswerDoctorBinding)bind(component, view, R.layout.fragment_answer_doctor);
  }
}
