package com.lanvebex.application;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

/**
 * Global actions of the nav_assign_history graph. Each screen's *FragmentDirections class delegates
 * here, so the three action ids are defined in one place. None of them carries arguments.
 */
public class NavAssignHistoryDirections {
  private NavAssignHistoryDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalTodayReceivedPatientFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_todayReceivedPatientFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAssignHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_assignHistoryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAssignServiceFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_assignServiceFragment);
  }
}
