/*
 * Typed handle to the receiving-patient layout: five UpdateInfoEdittext inputs, a patient list,
 * reception-code views, a hospital picker, two gender options and a receive button.
 * ViewDataBinding's inflateInternal and bind build the generated subclass, whose constructor fills
 * every final field in the parameter order below. The one bindable variable, mOnClick, is written
 * through the abstract setOnClick and read through getOnClick; the subclass applies it during its
 * binding pass.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.base.widget.UpdateInfoEdittext;
import com.lanvebex.application.R;

/**
 * Holder for R.layout.fragment_receiving_patient. One click listener, onClick, is shared by the
 * two gender options and the receive button.
 */
public abstract class FragmentReceivingPatientBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnReceivingPatient;

  @NonNull
  public final UpdateInfoEdittext edtAddress;

  @NonNull
  public final UpdateInfoEdittext edtDateOfBirth;

  @NonNull
  public final UpdateInfoEdittext edtPhoneNumber;

  @NonNull
  public final UpdateInfoEdittext edtSymptom;

  @NonNull
  public final UpdateInfoEdittext edtUsername;

  @NonNull
  public final LinearLayoutCompat layoutReceptionCode;

  @NonNull
  public final RecyclerView listPatient;

  @NonNull
  public final AppCompatTextView radioBtnFemale;

  @NonNull
  public final AppCompatTextView radioBtnMale;

  @NonNull
  public final AppCompatTextView spinnerHospital;

  @NonNull
  public final AppCompatTextView tvGenderTitle;

  @NonNull
  public final AppCompatTextView tvReceptionCode;

  /**
   * Null until setOnClick is called; a null listener clears the listeners on the next pass.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Parameters follow the field names in alphabetical order; the subclass relies on this, passing
   * bindings[3], the receive button, first and bindings[8], the reception code text, last.
   */
  protected FragmentReceivingPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnReceivingPatient, UpdateInfoEdittext edtAddress,
      UpdateInfoEdittext edtDateOfBirth, UpdateInfoEdittext edtPhoneNumber,
      UpdateInfoEdittext edtSymptom, UpdateInfoEdittext edtUsername,
      LinearLayoutCompat layoutReceptionCode, RecyclerView listPatient,
      AppCompatTextView radioBtnFemale, AppCompatTextView radioBtnMale,
      AppCompatTextView spinnerHospital, AppCompatTextView tvGenderTitle,
      AppCompatTextView tvReceptionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReceivingPatient = btnReceivingPatient;
    this.edtAddress = edtAddress;
    this.edtDateOfBirth = edtDateOfBirth;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtSymptom = edtSymptom;
    this.edtUsername = edtUsername;
    this.layoutReceptionCode = layoutReceptionCode;
    this.listPatient = listPatient;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnMale = radioBtnMale;
    this.spinnerHospital = spinnerHospital;
    this.tvGenderTitle = tvGenderTitle;
    this.tvReceptionCode = tvReceptionCode;
  }

  /**
   * Implemented in the subclass, which sets a dirty bit and requests a rebind instead of setting
   * the listeners immediately.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Delegates with the default component; attachToRoot true adds the new tree under root, false
   * uses root only for layout parameters.
   */
  @NonNull
  public static FragmentReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_receiving_patient through inflateInternal with an explicit
    // component and returns the matching binding.
    return ViewDataBinding.<FragmentReceivingPatientBinding>inflateInternal(inflater, R.layout.fragment_receiving_patient, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentReceivingPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReceivingPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReceivingPatientBinding>inflateInternal(inflater, R.layout.fragment_receiving_patient, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentReceivingPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceivingPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (FragmentReceivingPatientBinding)bind(component, view, R.layout.fragment_receiving_patient);
  }
}
