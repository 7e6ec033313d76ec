/*
 * Gives typed access to the fragment_login views, which are two text buttons, a password field, a
 * background image and a phone number field, plus one bindable click listener. Callers set the
 * listener through the abstract setOnClick, which the concrete subclass implements by storing
 * mOnClick and scheduling a rebind that attaches it to the buttons. The inflate and bind factories
 * resolve fragment_login through ViewDataBinding; those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.EditTextLogin;
import com.lanvebex.base.widget.PhoneNumberEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView btnForgotPassword;
	@NonNull
	public final AppCompatTextView btnLogin;
	@NonNull
	public final EditTextLogin edtPassword;
	@NonNull
	public final AppCompatImageView ivBgLogin;
	/**
	 * Written by the subclass's setOnClick and read both by getOnClick and by the binding pass.
	 */
	@Bindable
	protected  View.OnClickListener mOnClick;
	@NonNull
	public final PhoneNumberEditText layoutPhoneNumber;
	protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatTextView btnForgotPassword, AppCompatTextView btnLogin, EditTextLogin edtPassword,
			AppCompatImageView ivBgLogin, PhoneNumberEditText layoutPhoneNumber) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnForgotPassword = btnForgotPassword;
		this.btnLogin = btnLogin;
		this.edtPassword = edtPassword;
		this.ivBgLogin = ivBgLogin;
		this.layoutPhoneNumber = layoutPhoneNumber;
	}
	/**
	 * Implementations must store the listener in mOnClick and request a rebind; null is allowed.
	 */
	public abstract void setOnClick(@Nullable View.OnClickListener onClick);
	@Nullable
	public View.OnClickListener getOnClick() {
		// Returns the last listener set, or null if none has been set.
		return mOnClick;
	}

	@NonNull
	public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Resolves fragment_login to the concrete subclass and casts the result.
		return (FragmentLoginBinding)ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Returns a root view that is not yet in any hierarchy.
		return (FragmentLoginBinding)ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
	}

	public static FragmentLoginBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
		// Use this when the view is already inflated; nothing is inflated here.
		return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
	}
}
