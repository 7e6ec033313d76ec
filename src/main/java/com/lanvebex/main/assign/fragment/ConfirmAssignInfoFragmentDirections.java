/*
 * Exposes only the three global actions of the assign flow for the confirmation screen, each taken
 * from NavAssignHistoryDirections; this screen defines no local action.
 */
package com.lanvebex.main.assign.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanvebex.application.NavAssignHistoryDirections;

public class ConfirmAssignInfoFragmentDirections {
  private ConfirmAssignInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    // Returns whatever object NavAssignHistoryDirections builds, so its action id and arguments
    // come from there.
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
