/*
 * Gives typed access to the three views of the fragment_icd_search layout: a progress view, a list
 * and an empty-state label. The inflate and bind factories resolve that layout id through
 * ViewDataBinding, which creates the concrete subclass and passes the views to the protected
 * constructor in a fixed order. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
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

public abstract class FragmentIcdSearchBinding extends ViewDataBinding {

	@NonNull
	public final View progressBarIcdSearch;
	@NonNull
	public final RecyclerView recyclerview;
	@NonNull
	public final AppCompatTextView tvNoData;
	/**
	 * The three view arguments must come in this order, since the subclass casts them from fixed
	 * slots of its mapped array.
	 */
	protected FragmentIcdSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View progressBarIcdSearch, RecyclerView recyclerview, AppCompatTextView tvNoData) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBarIcdSearch = progressBarIcdSearch;
		this.recyclerview = recyclerview;
		this.tvNoData = tvNoData;
	}

	@NonNull
	public static FragmentIcdSearchBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component and defers to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentIcdSearchBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (FragmentIcdSearchBinding)ViewDataBinding.<FragmentIcdSearchBinding>inflateInternal(inflater, R.layout.fragment_icd_search, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentIcdSearchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentIcdSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates detached, with no parent and attachToRoot false, so no parent layout params
		// apply and the caller must add the root itself.
		return (FragmentIcdSearchBinding)ViewDataBinding.<FragmentIcdSearchBinding>inflateInternal(inflater, R.layout.fragment_icd_search, null, false, component);
	}

	public static FragmentIcdSearchBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentIcdSearchBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view is the root of fragment_icd_search.
		return (FragmentIcdSearchBinding)bind(component, view, R.layout.fragment_icd_search);
	}
}
