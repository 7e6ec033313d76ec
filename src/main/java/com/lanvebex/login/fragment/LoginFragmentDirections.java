/*
 * Provides the navigation actions from the login screen to the forgot-password, register,
 * setup-password and OTP-entry screens. Each action is argument-free and wraps only its resource
 * id.
 */
package com.lanvebex.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgotPasswordFragment() {
    // Each call returns a new object; the NavController resolves the id against the navigation
    // graph.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToSetupPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_setupPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToEnterOtpFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_enterOtpFragment);
  }
}
