/*
 * Holds the four id-bearing views of fragment_ask_doctor as final fields and offers static
 * factories that either inflate that layout or bind to a root already inflated from it. Calls
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that pass R.layout.fragment_ask_doctor to ViewDataBinding, which constructs the concrete
 * subclass. The views arrive in the constructor's fixed parameter order, and the subclass's casts
 * must follow that order.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

/**
 * Typed views of fragment_ask_doctor: the service picker, the entry to type a question, the question
 * list and its no-data text.
 */
public abstract class FragmentAskDoctorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat bgTypeQuestion;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTypeSick;

  /**
   * View parameters must stay in this order to match the subclass's constructor call.
   */
  protected FragmentAskDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat bgTypeQuestion, RecyclerView rvQuestion, AppCompatTextView tvNoData,
      AppCompatTextView tvTypeSick) {
    // _localFieldCount is the number of observable fields the base class tracks; super must run
    // before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTypeQuestion = bgTypeQuestion;
    this.rvQuestion = rvQuestion;
    this.tvNoData = tvNoData;
    this.tvTypeSick = tvTypeSick;
  }

  @NonNull
  public static FragmentAskDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAskDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the returned binding still describes
    // the inflated layout, not the parent.
    return ViewDataBinding.<FragmentAskDoctorBinding>inflateInternal(inflater, R.layout.fragment_ask_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAskDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAskDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are ignored until the view is added to
    // a container.
    return ViewDataBinding.<FragmentAskDoctorBinding>inflateInternal(inflater, R.layout.fragment_ask_doctor, null, false, component);
  }

  public static FragmentAskDoctorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAskDoctorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a fragment_ask_doctor layout.
    return (FragmentAskDoctorBinding)bind(component, view, R.layout.fragment_ask_doctor);
  }
}
