/*
 * Exposes only the three global actions of the assign flow for the payment-method screen, each
 * taken from NavAssignHistoryDirections; this screen defines no local action.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;

public class PaymentMethodFragmentDirections {
  private PaymentMethodFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Returns the object that NavAssignHistoryDirections builds; nothing is added here.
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
