/*
 * Supplies the one navigation action from the your-question screen to the answer screen, carrying
 * the required int "typeView". It matches the answer action in AskDoctorFragmentDirections, but
 * uses its own action id, so AnswerDoctorFragmentArgs.fromBundle on the receiving side reads the
 * value under the same key.
 */
package com.lanvebex.category.ask_doctor.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.smedic365.android.R;

import java.util.HashMap;

public class YourQuestionFragmentDirections {
  private YourQuestionFragmentDirections() {
  }

  @NonNull
  public static YourQuestionFragmentToAnswerDoctorFragment yourQuestionFragmentToAnswerDoctorFragment(
      int typeView) {
    // The caller has to give typeView, because the receiving side throws when the key is absent.
    return new YourQuestionFragmentToAnswerDoctorFragment(typeView);
  }

  /**
   * Mutable action object whose map is turned into a Bundle only when navigation asks for the
   * arguments.
   */
  public static class YourQuestionFragmentToAnswerDoctorFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private YourQuestionFragmentToAnswerDoctorFragment(int typeView) {
      // Stored boxed under "typeView"; the private constructor ensures that the key is always
      // present.
      this.arguments.put("typeView", typeView);
    }

    @NonNull
    public YourQuestionFragmentToAnswerDoctorFragment setTypeView(int typeView) {
      // Overwrites the stored value and returns this for chaining.
      this.arguments.put("typeView", typeView);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Fresh Bundle per call, filled with putInt under the key the receiver reads.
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
      return R.id.your_question_fragment_to_answer_doctor_fragment;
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
          // getClass rules out an AskDoctorFragmentToAnswerDoctorFragment that holds the same
          // typeView.
          return false;
      }
      YourQuestionFragmentToAnswerDoctorFragment that = (YourQuestionFragmentToAnswerDoctorFragment) object;
      if (arguments.containsKey("typeView") != that.arguments.containsKey("typeView")) {
        return false;
      }
      if (getTypeView() != that.getTypeView()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: typeView 0 gives 31 * 31 + actionId, that is, 961 plus the resource id.
      result = 31 * result + getTypeView();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "YourQuestionFragmentToAnswerDoctorFragment(actionId=" + getActionId() + "){"
          + "typeView=" + getTypeView()
          + "}";
    }
  }
}
