/*
 * Provides the navigation actions from the pay-assign screen: one argument-free local action to
 * the payment-method screen, plus the three global actions of the flow, taken from
 * NavAssignHistoryDirections.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;
import com.smedic365.android.R;

public class PayAssignFragmentDirections {
  private PayAssignFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayAssignFragmentToPaymentMethodFragment() {
    // Wraps only the resource id; the payment-method screen gets no values through this action.
    return new ActionOnlyNavDirections(R.id.action_payAssignFragment_to_paymentMethodFragment);
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Delegated so that every screen in the flow uses the same global action definition.
    return NavAssignHistoryDirections.actionGlobalTodayReceivedPatientFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAssignHistoryFragment() {
    return NavAssignHistoryDirections.actionGlobalAssignHistoryFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAssignServiceFragment() {
    return NavAssignHistoryDirections.actionGlobalAssignServiceFragment();
  }
}
