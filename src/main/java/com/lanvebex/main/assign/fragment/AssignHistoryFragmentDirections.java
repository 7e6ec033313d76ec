/*
 * Provides the navigation actions from the assign-history screen. Two local actions wrap their own
 * resource ids with no arguments. The three global actions delegate to NavAssignHistoryDirections,
 * so every screen in this package that offers them resolves to the same shared objects.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;
import com.smedic365.android.R;

public class AssignHistoryFragmentDirections {
  private AssignHistoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAssignHistoryFragmentToPayAssignFragment() {
    // Argument-free; the destination receives an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_assignHistoryFragment_to_payAssignFragment);
  }

  @NonNull
  public static NavDirections actionAssignHistoryFragmentToDetailServicesFragment2() {
    return new ActionOnlyNavDirections(R.id.action_assignHistoryFragment_to_detailServicesFragment2);
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Delegates instead of building the action here, so the global action is defined in one place
    // for all screens in the flow.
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
