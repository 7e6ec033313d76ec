/*
 * Gives the single argument-free navigation action from the ICD info screen to the ICD search
 * screen.
 */
package com.lanvebex.category.icd.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

public class ICDInfoFragmentDirections {
  private ICDInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIcdinfoToSearchicd() {
    // Carries only the action id, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_icdinfo_to_searchicd);
  }
}
