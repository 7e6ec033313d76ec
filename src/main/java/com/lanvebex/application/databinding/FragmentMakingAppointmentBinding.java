/*
 * Gives typed access to the views of the fragment_making_appointment layout: a NestedScrollView, a
 * RecyclerView of hour entries, a confirm text button, two UpdateInfoEdittext inputs, plain View
 * dividers and a patient section, and several AppCompatTextView fields named spinner or tv. It
 * declares no bindable variables, so it only holds view references. The inflate and bind factories
 * resolve the layout id through ViewDataBinding, which builds the concrete subclass and passes the
 * views in constructor order. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
 */
package com.lanvebex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.UpdateInfoEdittext;

public abstract class FragmentMakingAppointmentBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView btnMakeAppointment;
	/**
	 * The dividers and the patient section are plain View references, so only View methods such as
	 * setVisibility work on them without a cast.
	 */
	@NonNull
	public final View dividerHospital;
	@NonNull
	public final View dividerPatientInformation;
	@NonNull
	public final UpdateInfoEdittext edtPatientUsername;
	@NonNull
	public final UpdateInfoEdittext edtSymptom;
	@NonNull
	public final View layoutPatientInformation;
	@NonNull
	public final RecyclerView listHourAppointment;
	@NonNull
	public final NestedScrollView scrollView;
	/**
	 * These are AppCompatTextView fields despite the spinner names, so they offer text methods and
	 * no adapter or selection API.
	 */
	@NonNull
	public final AppCompatTextView spinnerBranch;
	@NonNull
	public final AppCompatTextView spinnerChooseDateExamination;
	@NonNull
	public final AppCompatTextView spinnerChooseDoctor;
	@NonNull
	public final AppCompatTextView spinnerChooseHourExamination;
	@NonNull
	public final AppCompatTextView spinnerExaminationService;
	@NonNull
	public final AppCompatTextView spinnerHospital;
	@NonNull
	public final AppCompatTextView tvChooseHourExamination;
	@NonNull
	public final AppCompatTextView tvExamination;
	@NonNull
	public final AppCompatTextView tvFullSlot;
	@NonNull
	public final AppCompatTextView tvTimeOut;
	/**
	 * There are eighteen view arguments, and the subclass must pass them in exactly this order;
	 * many share the type AppCompatTextView, so a swapped pair would still compile but would point
	 * fields at the wrong views.
	 */
	protected FragmentMakingAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatTextView btnMakeAppointment, View dividerHospital, View dividerPatientInformation,
			UpdateInfoEdittext edtPatientUsername, UpdateInfoEdittext edtSymptom, View layoutPatientInformation,
			RecyclerView listHourAppointment, NestedScrollView scrollView, AppCompatTextView spinnerBranch,
			AppCompatTextView spinnerChooseDateExamination, AppCompatTextView spinnerChooseDoctor,
			AppCompatTextView spinnerChooseHourExamination, AppCompatTextView spinnerExaminationService,
			AppCompatTextView spinnerHospital, AppCompatTextView tvChooseHourExamination,
			AppCompatTextView tvExamination, AppCompatTextView tvFullSlot, AppCompatTextView tvTimeOut) {
		// The fields are final, so each view reference is set once here and never changes for this
		// binding.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnMakeAppointment = btnMakeAppointment;
		this.dividerHospital = dividerHospital;
		this.dividerPatientInformation = dividerPatientInformation;
		this.edtPatientUsername = edtPatientUsername;
		this.edtSymptom = edtSymptom;
		this.layoutPatientInformation = layoutPatientInformation;
		this.listHourAppointment = listHourAppointment;
		this.scrollView = scrollView;
		this.spinnerBranch = spinnerBranch;
		this.spinnerChooseDateExamination = spinnerChooseDateExamination;
		this.spinnerChooseDoctor = spinnerChooseDoctor;
		this.spinnerChooseHourExamination = spinnerChooseHourExamination;
		this.spinnerExaminationService = spinnerExaminationService;
		this.spinnerHospital = spinnerHospital;
		this.tvChooseHourExamination = tvChooseHourExamination;
		this.tvExamination = tvExamination;
		this.tvFullSlot = tvFullSlot;
		this.tvTimeOut = tvTimeOut;
	}

	@NonNull
	public static FragmentMakingAppointmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component and defers to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentMakingAppointmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Resolves fragment_making_appointment to the concrete subclass and casts the result.
		return (FragmentMakingAppointmentBinding)ViewDataBinding.<FragmentMakingAppointmentBinding>inflateInternal(inflater, R.layout.fragment_making_appointment, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentMakingAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentMakingAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and attachToRoot false, so the caller must attach the returned
		// root.
		return (FragmentMakingAppointmentBinding)ViewDataBinding.<FragmentMakingAppointmentBinding>inflateInternal(inflater, R.layout.fragment_making_appointment, null, false, component);
	}

	public static FragmentMakingAppointmentBinding bind(@NonNull View view) {
		// Binds a view that is already inflated, using the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentMakingAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view is the root of fragment_making_appointment.
		return (FragmentMakingAppointmentBinding)bind(component, view, R.layout.fragment_making_appointment);
	}
}
