/*
 * Declares typed, non-null handles to the member-info layout's views, plus the static entry points
 * that produce a binding. The inflate overloads inflate R.layout.fragment_member_info, with or
 * without a parent ViewGroup. The bind overloads attach to a view tree that is already inflated.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, and those call into ViewDataBinding. The fields are assigned once, in the
 * constructor, which the concrete subclass calls with the views it looked up.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvebex.application.R;
import com.rd.PageIndicatorView;

/**
 * Abstract, so the concrete subclass supplies the view lookup and the rebind logic. Callers obtain
 * instances only through inflate or bind.
 */
public abstract class FragmentMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accumulatedPoint;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayoutCompat bgrCardMember;

  @NonNull
  public final LinearLayoutCompat bgrEndow;

  @NonNull
  public final LinearLayoutCompat bgrListMember;

  @NonNull
  public final AppCompatTextView bgrNoDataInfo;

  @NonNull
  public final LinearLayout bgrRedeem;

  @NonNull
  public final LinearLayoutCompat bgrRedeemPointHistory;

  @NonNull
  public final AppCompatImageView btnActionLeft;

  @NonNull
  public final AppCompatImageView btnActionRight;

  @NonNull
  public final RecyclerView endowRecyclerView;

  @NonNull
  public final AppCompatImageView icTypeMember;

  @NonNull
  public final ViewPager listCard;

  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTypeMember;

  /**
   * The views are passed by position. Several parameters share a type (four LinearLayoutCompat,
   * four AppCompatImageView), so swapping two of them would still compile and wire the wrong view
   * to a field.
   */
  protected FragmentMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accumulatedPoint, AppCompatImageView avatar,
      LinearLayoutCompat bgrCardMember, LinearLayoutCompat bgrEndow,
      LinearLayoutCompat bgrListMember, AppCompatTextView bgrNoDataInfo, LinearLayout bgrRedeem,
      LinearLayoutCompat bgrRedeemPointHistory, AppCompatImageView btnActionLeft,
      AppCompatImageView btnActionRight, RecyclerView endowRecyclerView,
      AppCompatImageView icTypeMember, ViewPager listCard, PageIndicatorView pagerIndicator,
      AppCompatTextView tvName, AppCompatTextView tvTypeMember) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accumulatedPoint = accumulatedPoint;
    this.avatar = avatar;
    this.bgrCardMember = bgrCardMember;
    this.bgrEndow = bgrEndow;
    this.bgrListMember = bgrListMember;
    this.bgrNoDataInfo = bgrNoDataInfo;
    this.bgrRedeem = bgrRedeem;
    this.bgrRedeemPointHistory = bgrRedeemPointHistory;
    this.btnActionLeft = btnActionLeft;
    this.btnActionRight = btnActionRight;
    this.endowRecyclerView = endowRecyclerView;
    this.icTypeMember = icTypeMember;
    this.listCard = listCard;
    this.pagerIndicator = pagerIndicator;
    this.tvName = tvName;
    this.tvTypeMember = tvTypeMember;
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With a null root, no parent is
    // used to resolve the layout's root parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the library creates for that layout id. The cast
    // type is fixed by the generic argument.
    return ViewDataBinding.<FragmentMemberInfoBinding>inflateInternal(inflater, R.layout.fragment_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned
    // binding's root view to the hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberInfoBinding>inflateInternal(inflater, R.layout.fragment_member_info, null, false, component);
  }

  public static FragmentMemberInfoBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, for example a fragment's view. The view must come
    // from fragment_member_info, because that layout id drives the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed here selects this binding type.
    return (FragmentMemberInfoBinding)bind(component, view, R.layout.fragment_member_info);
  }
}
