/*
 * Supplies the navigation actions that lead out of the ask-doctor screen as NavDirections objects.
 * Two actions carry no arguments and only wrap an action id. The third returns a mutable object
 * that carries "typeView" and writes it under the key that AnswerDoctorFragmentArgs.fromBundle
 * reads.
 */
package com.lanvebex.category.ask_doctor.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

import java.util.HashMap;

public class AskDoctorFragmentDirections {
  private AskDoctorFragmentDirections() {
  }

  @NonNull
  public static NavDirections askDoctorFragmentToYourQuestionFragment() {
    // ActionOnlyNavDirections passes only the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.ask_doctor_fragment_to_your_question_fragment);
  }

  @NonNull
  public static NavDirections askDoctorFragmentToTypeQuestionFragment() {
    return new ActionOnlyNavDirections(R.id.ask_doctor_fragment_to_type_question_fragment);
  }

  @NonNull
  public static AskDoctorFragmentToAnswerDoctorFragment askDoctorFragmentToAnswerDoctorFragment(
      int typeView) {
    // typeView is required here because the target reads it with no default value.
    return new AskDoctorFragmentToAnswerDoctorFragment(typeView);
  }

  /**
   * Action object for the answer screen; it keeps its arguments in a map until getArguments turns
   * them into a Bundle.
   */
  public static class AskDoctorFragmentToAnswerDoctorFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from askDoctorFragmentToAnswerDoctorFragment, which
     * guarantees that "typeView" is present.
     */
    private AskDoctorFragmentToAnswerDoctorFragment(int typeView) {
      this.arguments.put("typeView", typeView);
    }

    @NonNull
    public AskDoctorFragmentToAnswerDoctorFragment setTypeView(int typeView) {
      this.arguments.put("typeView", typeView);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so later calls to setTypeView are reflected in it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("typeView")) {
        int typeView;
        typeView = (int) arguments.get("typeView");
        __result.putInt("typeView", typeView);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.ask_doctor_fragment_to_answer_doctor_fragment;
    }

    @SuppressWarnings("unchecked")
    public int getTypeView() {
      return (int) arguments.get("typeView");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AskDoctorFragmentToAnswerDoctorFragment that = (AskDoctorFragmentToAnswerDoctorFragment) object;
      if (arguments.containsKey("typeView") != that.arguments.containsKey("typeView")) {
        return false;
      }
      if (getTypeView() != that.getTypeView()) {
        return false;
      }
      // The action id takes part in equality, so the same typeView sent along a different action
      // is not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With typeView 2 the result is 31 * (31 + 2) + actionId, that is, 1023 plus the resource
      // id.
      result = 31 * result + getTypeView();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "AskDoctorFragmentToAnswerDoctorFragment(actionId=" + getActionId() + "){"
          + "typeView=" + getTypeView()
          + "}";
    }
  }
}
