/*
 * Holds the single int argument "typeView" that a destination receives, and converts it to and
 * from a Bundle. Every instance comes from fromBundle or from Builder.build, and each of those
 * paths stores "typeView", so getTypeView always finds a value. The key string has to match the
 * one that AskDoctorFragmentDirections and YourQuestionFragmentDirections write in getArguments,
 * or fromBundle will throw.
 */
package com.lanvebex.category.ask_doctor.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AnswerDoctorFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to boxed value; only the "typeView" key is ever stored.
   */
  private final HashMap arguments = new HashMap();

  private AnswerDoctorFragmentArgs() {
  }

  private AnswerDoctorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AnswerDoctorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AnswerDoctorFragmentArgs __result = new AnswerDoctorFragmentArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(AnswerDoctorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("typeView")) {
      int typeView;
      typeView = bundle.getInt("typeView");
      __result.arguments.put("typeView", typeView);
    } else {
      // Thrown rather than leaving the map empty, because getTypeView would otherwise unbox null.
      throw new IllegalArgumentException("Required argument \"typeView\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTypeView() {
    // Unboxes the stored Integer; this is safe because every construction path puts the key.
    return (int) arguments.get("typeView");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("typeView")) {
      int typeView;
      typeView = (int) arguments.get("typeView");
      __result.putInt("typeView", typeView);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AnswerDoctorFragmentArgs that = (AnswerDoctorFragmentArgs) object;
    // Checks that both sides have the key before comparing values, so that getTypeView is not
    // called on a missing entry.
    if (arguments.containsKey("typeView") != that.arguments.containsKey("typeView")) {
      return false;
    }
    if (getTypeView() != that.getTypeView()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With typeView 2 the hash is 31 * 1 + 2 = 33; the int arithmetic wraps silently for large
    // values.
    result = 31 * result + getTypeView();
    return result;
  }

  @Override
  public String toString() {
    return "AnswerDoctorFragmentArgs{"
        + "typeView=" + getTypeView()
        + "}";
  }

  /**
   * Builds a new instance from either a raw typeView or a copy of an existing instance; later
   * setTypeView calls do not change objects that were already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AnswerDoctorFragmentArgs original) {
      // Copies the entries, so changes made through the builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int typeView) {
      this.arguments.put("typeView", typeView);
    }

    @NonNull
    public AnswerDoctorFragmentArgs build() {
      AnswerDoctorFragmentArgs result = new AnswerDoctorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTypeView(int typeView) {
      this.arguments.put("typeView", typeView);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTypeView() {
      return (int) arguments.get("typeView");
    }
  }
}
