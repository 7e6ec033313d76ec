/*
 * Provides the navigation actions from the screen for patients received today. One local action
 * leads to the assign-service screen. The three global actions of the flow are taken from
 * NavAssignHistoryDirections, so moving between these screens uses the same action objects from
 * wherever it starts.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;
import com.smedic365.android.R;

public class TodayAssignReceivedPatientFragmentDirections {
  private TodayAssignReceivedPatientFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTodayReceivedPatientFragmentToAssignServiceFragment() {
    // Argument-free action; it wraps only its resource id and sends an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_todayReceivedPatientFragment_to_assignServiceFragment);
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Global action that targets this same screen, delegated like the others in the flow.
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
