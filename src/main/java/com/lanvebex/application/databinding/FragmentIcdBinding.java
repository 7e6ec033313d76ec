/*
 * Gives typed access to the views of the fragment_icd layout: a top bar, a search field, a clear
 * icon, a progress view, a list and an empty-state label. The static inflate and bind factories
 * all route into ViewDataBinding, which builds the concrete subclass for that layout id and hands
 * the found views to the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it, so every path uses
 * the same layout id.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;

public abstract class FragmentIcdBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout bgrTop;
	@NonNull
	public final AppCompatEditText edtSearchIcd;
	@NonNull
	public final AppCompatImageView imgClear;
	/**
	 * Declared as a plain View, so only View methods such as setVisibility are available on it
	 * without a cast.
	 */
	@NonNull
	public final View progressBarIcd;
	@NonNull
	public final RecyclerView recyclerview;
	@NonNull
	public final AppCompatTextView tvNoData;
	/**
	 * The view arguments must arrive in this order, because the subclass reads them from fixed
	 * slots of its mapped array and passes them positionally.
	 */
	protected FragmentIcdBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RelativeLayout bgrTop, AppCompatEditText edtSearchIcd, AppCompatImageView imgClear, View progressBarIcd,
			RecyclerView recyclerview, AppCompatTextView tvNoData) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bgrTop = bgrTop;
		this.edtSearchIcd = edtSearchIcd;
		this.imgClear = imgClear;
		this.progressBarIcd = progressBarIcd;
		this.recyclerview = recyclerview;
		this.tvNoData = tvNoData;
	}

	@NonNull
	public static FragmentIcdBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component and defers to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentIcdBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (FragmentIcdBinding)ViewDataBinding.<FragmentIcdBinding>inflateInternal(inflater, R.layout.fragment_icd, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentIcdBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentIcdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and attachToRoot false, so the caller must add the returned root
		// view to a hierarchy itself.
		return (FragmentIcdBinding)ViewDataBinding.<FragmentIcdBinding>inflateInternal(inflater, R.layout.fragment_icd, null, false, component);
	}

	public static FragmentIcdBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentIcdBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds to a view that is already inflated; the cast assumes that view is the root of
		// fragment_icd.
		return (FragmentIcdBinding)bind(component, view, R.layout.fragment_icd);
	}
}
