/*
 * Provides the navigation actions from the assign-service screen. Three local actions go to
 * payment, service details and confirmation, each wrapping a resource id with no arguments. The
 * three global actions are taken from NavAssignHistoryDirections, just as on the other assign
 * screens.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;
import com.smedic365.android.R;

public class AssignServiceFragmentDirections {
  private AssignServiceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAssignServiceFragmentToPayAssignFragment() {
    // Argument-free action; any data the payment screen needs has to reach it some other way.
    return new ActionOnlyNavDirections(R.id.action_assignServiceFragment_to_payAssignFragment);
  }

  @NonNull
  public static NavDirections actionAssignServiceFragmentToDetailServicesFragment2() {
    return new ActionOnlyNavDirections(R.id.action_assignServiceFragment_to_detailServicesFragment2);
  }

  @NonNull
  public static NavDirections actionAssignServiceFragmentToConfirmAssignInfoFragment() {
    // Leads to the confirmation screen, whose directions class offers only the global actions.
    return new ActionOnlyNavDirections(R.id.action_assignServiceFragment_to_confirmAssignInfoFragment);
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Shared global action, obtained from NavAssignHistoryDirections rather than built locally.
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
