/*
 * Provides two argument-free navigation actions from the ICD search screen: one to the info screen
 * and one to the search destination.
 */
package com.lanvebex.category.icd.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

public class SearchForICDFragmentDirections {
  private SearchForICDFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIcdFragmentToIcdinfo() {
    // ActionOnlyNavDirections supplies an empty argument bundle, so the destination gets no values
    // from this call.
    return new ActionOnlyNavDirections(R.id.action_icdFragment_to_icdinfo);
  }

  @NonNull
  public static NavDirections actionIcdFragmentToSearchicd() {
    return new ActionOnlyNavDirections(R.id.action_icdFragment_to_searchicd);
  }
}
