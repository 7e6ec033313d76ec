/*
 * Converts the confirmation screen's navigation arguments between a Bundle and a typed object, and
 * compares, hashes and prints them. fromBundle reads the nine keys in a fixed order and throws
 * IllegalArgumentException at the first key that is missing or string that is null. The Builder's
 * full constructor and its setters apply the same null rule when arguments are made in code. Both
 * paths store every key in a raw HashMap, so each instance holds all nine values and toBundle
 * writes them all back. build() and the Builder's copy constructor copy the map, so an args object
 * and the builder that made it do not share state.
 */
package com.lanvebex.main.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed holder for the arguments of confirmationCodeFragment in nav_appointment_schedule: the
 * appointment time in epoch milliseconds, the doctor, patient, confirmation code, contact phone,
 * appointment type and address, the status and the role that cancelled it. Every argument is
 * required; the key strings must match the graph.
 */
public class ConfirmationCodeFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed under their key strings and unboxed or cast by the getters on read; a
   * missing key cannot reach a getter, because every construction path fills all nine keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the empty map itself.
   */
  private ConfirmationCodeFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that builder leave this instance unchanged.
   */
  private ConfirmationCodeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Builds the typed object from a destination's Bundle; it either returns a complete object or
   * throws, and never returns one with keys left out.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmationCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmationCodeFragmentArgs __result = new ConfirmationCodeFragmentArgs();
    // The Bundle uses this class loader when it unparcels its contents to answer the lookups
    // below.
    bundle.setClassLoader(ConfirmationCodeFragmentArgs.class.getClassLoader());
    // Keys are checked in this order, so a bundle missing both time and code reports time.
    if (bundle.containsKey("time")) {
      long time;
      // If the key holds a value of another type, Bundle's typed getter returns the default 0
      // instead of failing, so only a missing key is caught here.
      time = bundle.getLong("time");
      __result.arguments.put("time", time);
    } else {
      throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("doctorName")) {
      String doctorName;
      // getString returns null both for a stored null and for a non-string value under this key;
      // either case ends in the exception below.
      doctorName = bundle.getString("doctorName");
      if (doctorName == null) {
        throw new IllegalArgumentException("Argument \"doctorName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("doctorName", doctorName);
    } else {
      throw new IllegalArgumentException("Required argument \"doctorName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("patientName")) {
      String patientName;
      patientName = bundle.getString("patientName");
      if (patientName == null) {
        throw new IllegalArgumentException("Argument \"patientName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("patientName", patientName);
    } else {
      throw new IllegalArgumentException("Required argument \"patientName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("code")) {
      String code;
      code = bundle.getString("code");
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("code", code);
    } else {
      throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("address")) {
      String address;
      address = bundle.getString("address");
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address", address);
    } else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("status")) {
      int status;
      // As with time, a value of another type under status is read as 0.
      status = bundle.getInt("status");
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cancelledRole")) {
      int cancelledRole;
      // Read like status; the number is not checked against any range.
      cancelledRole = bundle.getInt("cancelledRole");
      __result.arguments.put("cancelledRole", cancelledRole);
    } else {
      throw new IllegalArgumentException("Required argument \"cancelledRole\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all nine keys were present, so the result is complete.
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getTime() {
    // The cast unboxes the stored Long; a missing key would throw NullPointerException, which the
    // construction paths rule out.
    return (long) arguments.get("time");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDoctorName() {
    // The @NonNull on the string getters holds because every path rejects null before storing.
    return (String) arguments.get("doctorName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPatientName() {
    return (String) arguments.get("patientName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCode() {
    return (String) arguments.get("code");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAddress() {
    return (String) arguments.get("address");
  }

  @SuppressWarnings("unchecked")
  public int getStatus() {
    // Same unboxing as getTime, for the Integer stored under status.
    return (int) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  public int getCancelledRole() {
    return (int) arguments.get("cancelledRole");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Starts from an empty Bundle; each containsKey guard passes for every instance this class
    // builds, so all nine keys are written and fromBundle(toBundle()) yields an equal object.
    Bundle __result = new Bundle();
    if (arguments.containsKey("time")) {
      long time = (long) arguments.get("time");
      __result.putLong("time", time);
    }
    if (arguments.containsKey("doctorName")) {
      String doctorName = (String) arguments.get("doctorName");
      __result.putString("doctorName", doctorName);
    }
    if (arguments.containsKey("patientName")) {
      String patientName = (String) arguments.get("patientName");
      __result.putString("patientName", patientName);
    }
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.putString("code", code);
    }
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    if (arguments.containsKey("address")) {
      String address = (String) arguments.get("address");
      __result.putString("address", address);
    }
    if (arguments.containsKey("status")) {
      int status = (int) arguments.get("status");
      __result.putInt("status", status);
    }
    if (arguments.containsKey("cancelledRole")) {
      int cancelledRole = (int) arguments.get("cancelledRole");
      __result.putInt("cancelledRole", cancelledRole);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Identity returns true at once; otherwise the classes must match exactly, and each key's
    // presence and then its value are compared in the same order as fromBundle.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfirmationCodeFragmentArgs that = (ConfirmationCodeFragmentArgs) object;
    // A presence mismatch returns false before the getters are called, so the getters below only
    // run for keys that are present on both sides or absent from both.
    if (arguments.containsKey("time") != that.arguments.containsKey("time")) {
      return false;
    }
    // Primitive fields compare by value; the string fields below use a null-safe equals, so two
    // separately read but identical strings compare equal.
    if (getTime() != that.getTime()) {
      return false;
    }
    if (arguments.containsKey("doctorName") != that.arguments.containsKey("doctorName")) {
      return false;
    }
    if (getDoctorName() != null ? !getDoctorName().equals(that.getDoctorName()) : that.getDoctorName() != null) {
      return false;
    }
    if (arguments.containsKey("patientName") != that.arguments.containsKey("patientName")) {
      return false;
    }
    if (getPatientName() != null ? !getPatientName().equals(that.getPatientName()) : that.getPatientName() != null) {
      return false;
    }
    if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
      return false;
    }
    if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
      return false;
    }
    if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
      return false;
    }
    if (getStatus() != that.getStatus()) {
      return false;
    }
    if (arguments.containsKey("cancelledRole") != that.arguments.containsKey("cancelledRole")) {
      return false;
    }
    if (getCancelledRole() != that.getCancelledRole()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The nine fields are combined with multiplier 31 in the same order that equals compares them,
    // so equal objects hash alike.
    int result = 1;
    // The long is folded to an int by XOR of its upper and lower 32 bits: for time
    // 0x0000000100000002 that gives 1 ^ 2 = 3 before it is added in.
    result = 31 * result + (int)(getTime() ^ (getTime() >>> 32));
    result = 31 * result + (getDoctorName() != null ? getDoctorName().hashCode() : 0);
    result = 31 * result + (getPatientName() != null ? getPatientName().hashCode() : 0);
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    // Int fields are added unchanged.
    result = 31 * result + getStatus();
    result = 31 * result + getCancelledRole();
    return result;
  }

  @Override
  public String toString() {
    // Lists all nine values, phone and code included, in declaration order.
    return "ConfirmationCodeFragmentArgs{"
        + "time=" + getTime()
        + ", doctorName=" + getDoctorName()
        + ", patientName=" + getPatientName()
        + ", code=" + getCode()
        + ", phone=" + getPhone()
        + ", type=" + getType()
        + ", address=" + getAddress()
        + ", status=" + getStatus()
        + ", cancelledRole=" + getCancelledRole()
        + "}";
  }

  /**
   * Mutable companion for creating or editing arguments in code; it checks each string for null as
   * it is set, and build() produces an independent copy.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConfirmationCodeFragmentArgs original) {
      // Copies the original's map, so edits through this builder do not change the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long time, @NonNull String doctorName, @NonNull String patientName, @NonNull String code, @NonNull String phone, @NonNull String type, @NonNull String address, int status, int cancelledRole) {
      this.arguments.put("time", time);
      if (doctorName == null) {
        throw new IllegalArgumentException("Argument \"doctorName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("doctorName", doctorName);
      if (patientName == null) {
        throw new IllegalArgumentException("Argument \"patientName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patientName", patientName);
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      this.arguments.put("status", status);
      this.arguments.put("cancelledRole", cancelledRole);
    }

    @NonNull
    public ConfirmationCodeFragmentArgs build() {
      // The new instance copies the map, so the builder can be changed and built again for a
      // different args object.
      ConfirmationCodeFragmentArgs result = new ConfirmationCodeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTime(long time) {
      // Setters replace the stored value and return this for chaining; the primitive setters
      // accept any number.
      this.arguments.put("time", time);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDoctorName(@NonNull String doctorName) {
      // Same null rule and message as fromBundle, so a builder never holds a null string.
      if (doctorName == null) {
        throw new IllegalArgumentException("Argument \"doctorName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("doctorName", doctorName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPatientName(@NonNull String patientName) {
      if (patientName == null) {
        throw new IllegalArgumentException("Argument \"patientName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patientName", patientName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCode(@NonNull String code) {
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddress(@NonNull String address) {
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStatus(int status) {
      // Boxed to Integer here, which the int getters unbox.
      this.arguments.put("status", status);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCancelledRole(int cancelledRole) {
      this.arguments.put("cancelledRole", cancelledRole);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getTime() {
      // Builder getters read the builder's current map, so they reflect setters called since
      // construction; they cannot hit a missing key, because both constructors fill every key.
      return (long) arguments.get("time");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDoctorName() {
      return (String) arguments.get("doctorName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPatientName() {
      return (String) arguments.get("patientName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      return (String) arguments.get("code");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddress() {
      return (String) arguments.get("address");
    }

    @SuppressWarnings("unchecked")
    public int getStatus() {
      return (int) arguments.get("status");
    }

    @SuppressWarnings("unchecked")
    public int getCancelledRole() {
      // Same unboxing as the args getter for cancelledRole.
      return (int) arguments.get("cancelledRole");
    }
  }
}
