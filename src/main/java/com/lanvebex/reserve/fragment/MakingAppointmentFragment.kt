/*
 * Collects the inputs for booking an appointment (hospital, branch, date, service, doctor, hour,
 * patient and symptom) into LiveData on a view model shared with the host activity, then submits
 * them through a confirmation dialog. Picker screens are opened with startActivityForResult, and
 * onActivityResult posts their results into the view model. Observers registered once in
 * onActivityCreated then refresh the labels, reload the bookable hours and re-evaluate whether the
 * make-appointment button is enabled. Branch and date changes start either a doctor-info load or a
 * booking-time load, and the hour response fills a horizontal list whose taps are checked against
 * the clock. The selected role (1, 2 or 3) from the user repository decides which patient fields
 * are shown, which patient picker opens and where the user goes after a successful booking.
 */
package com.lanvebex.reserve.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.R as AppR
import com.lanvebex.application.databinding.FragmentMakingAppointmentBinding
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.find_doctor.FindDoctorActivity
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.lanvebex.main.find_service.activity.FindServiceActivity
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity
import com.lanvebex.reserve.AppointmentAdapter
import com.lanvebex.reserve.activity.BranchHospitalActivity
import com.lanvebex.reserve.dialog.ConfirmAppointmentDialog
import com.lanvebex.reserve.viewmodel.MakingAppointmentViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_making_appointment.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

/**
 * Implements TextWatcher only so that edits to the symptom and patient fields re-run
 * checkEnableContinue through afterTextChanged.
 */
class MakingAppointmentFragment : Fragment(), TextWatcher {
    /**
     * Koin's sharedViewModel returns the instance scoped to the host activity, so the selections
     * live as long as the activity rather than this fragment's view.
     */
    private val mViewModel: MakingAppointmentViewModel by sharedViewModel()
    /**
     * Created once in onCreateView and reused afterwards, so every later call returns the same
     * view hierarchy with its listeners still attached.
     */
    private lateinit var mBinding: FragmentMakingAppointmentBinding
    /**
     * Guards the setup in onActivityCreated so that observers and listeners are registered only
     * once. This works because the reused binding keeps the same views alive.
     */
    private var isInitialized = false
    private lateinit var hudLoading: KProgressHUD

    /**
     * Copied from the selected hospital by its observer. Both the id and the code default to 0 or
     * "" when the hospital lacks them. They are sent to the doctor-info load and to the service
     * picker.
     */
    private var selectedCompanyId = 0
    private var selectedCompanyCode = ""
    /**
     * Filled from the repository's company list during setup, or empty when that list is null.
     */
    private var listCompanies = arrayListOf<CompanyInformation>()

    /**
     * Shows the slots of the latest booking-time response. Its tap callback decides whether a slot
     * is accepted.
     */
    private lateinit var mHourAdapter: AppointmentAdapter
    private val userRepository: UserRepository by inject()
    /**
     * Becomes true when the latest booking-time response had no slots and false when it had some.
     */
    private var isNoHour = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating only on the first call is what keeps the views, and the one-time setup bound
        // to them, valid after the fragment's view is recreated.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentMakingAppointmentBinding.inflate(inflater, container, false)
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Later calls return here, so observers are never added twice. They use the fragment
        // itself as lifecycle owner, not the view lifecycle.
        if (isInitialized) {
            return
        }

        initOnClickListener()

        isInitialized = true

        // The HUD cannot be cancelled by the user. It is shown and dismissed only by the isLoading
        // observer further down.
        hudLoading = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false).setDimAmount(0.5f)

        // The slot list and its title stay hidden until a booking-time response with at least one
        // slot arrives.
        tv_examination.visibility = View.GONE
        list_hour_appointment.visibility = View.GONE
        // The callback returns true only when the tapped "HH:mm" slot, placed on the selected
        // date, is not earlier than the current minute. The adapter receives that boolean as the
        // outcome of the tap.
        mHourAdapter = AppointmentAdapter(arrayListOf()) { time ->
            val currentTime = mViewModel.selectedDate.value

            // Example: the selected date holds the 10th at 08:15 and the slot is "09:30", so the
            // candidate becomes the 10th at 09:30:00.000. If it is now the 10th at 09:45, the
            // difference is positive and the slot is rejected.
            val current = Calendar.getInstance()
            val selected = TimeUtils.convertDateToCalendar(time, "HH:mm")
            if (selected != null) {
                val selectedTimeInMillis = Calendar.getInstance().apply {
                    // A null selected date falls back to epoch 0. The candidate then lands on the
                    // first epoch day and is always earlier than now, so every slot is rejected.
                    timeInMillis = currentTime ?: 0
                    set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, selected.get(Calendar.MINUTE))
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis

                // Seconds and milliseconds are zeroed on both sides. A slot in the current minute
                // gives a difference of exactly 0, which is not greater than 0, so it is accepted.
                current.set(Calendar.SECOND, 0)
                current.set(Calendar.MILLISECOND, 0)

                val currentTimeInMillis = current.timeInMillis
                if (currentTimeInMillis - selectedTimeInMillis > 0) {
                    Utils.showToast(requireActivity(), R.string.msg_appointment_day_must_be_in_future)
                    return@AppointmentAdapter false
                }
                // postValue delivers on a later main-loop pass. The hour observer then updates the
                // label and re-checks the button.
                mViewModel.selectedHour.postValue(time)
                return@AppointmentAdapter true
            }
            // A slot string that cannot be parsed as "HH:mm" is refused without a message.
            false
        }
        list_hour_appointment.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        list_hour_appointment.adapter = mHourAdapter

        // Role 1 shows a read-only card filled from initPatientInfo and hides the patient picker
        // field. Every other role hides the card and keeps the field.
        when (userRepository.selectedRole.value) {
            1 -> {
                edt_patient_username.visibility = View.GONE
                layout_patient_information.visibility = View.VISIBLE
                divider_patient_information.visibility = View.VISIBLE

                val patientInformation = mViewModel.initPatientInfo.value
                if (patientInformation != null) {
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_patient_name).text =
                        patientInformation.patientFullName
                    // birthday is multiplied by 1000, so it is treated as seconds. A null birthday
                    // becomes 0 and shows the epoch date.
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_date_of_birth).text =
                        TimeUtils.dateFormat(
                            Date((patientInformation.birthday ?: 0) * 1000), "dd/MM/yyyy"
                        )
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_phone_number).text =
                        patientInformation.phoneNumber

                    // A null or blank medical code is shown as the "not yet" text inside the
                    // medical-code format.
                    val mediCalCode = if (patientInformation.strMedicalCode.isNullOrBlank()) {
                        getString(R.string.txt_not_yet)
                    } else patientInformation.strMedicalCode
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_medical_code).text =
                        getString(R.string.format_medical_code, mediCalCode)
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_gender).text =
                        Utils.getGender(requireActivity(), patientInformation.sex ?: 0)

                    // The age uses realBirthday directly as milliseconds, unlike the date-of-birth
                    // label above, which scales birthday from seconds.
                    val calendar = Calendar.getInstance().apply {
                        this.time = Date(patientInformation.realBirthday)
                    }
                    layout_patient_information.findViewById<AppCompatTextView>(AppR.id.tv_age).text =
                        Utils.getAge(requireContext(), calendar)
                }
            }
            else -> {
                layout_patient_information.visibility = View.GONE
                divider_patient_information.visibility = View.GONE
            }
        }

        // Set synchronously before its observer is registered at the end of setup. The observer's
        // first delivery therefore sees true and does not load booking times. Only a later false
        // value triggers that load.
        mViewModel.errorGetFullInfoDoctor.value = true
        // On each new doctor the label and button state are refreshed. When a branch and a
        // positive date are already chosen, the hour is cleared and booking times reload for that
        // doctor.
        mViewModel.selectedDoctor.observe(this, Observer {
            val spinner =
                requireView().findViewById<AppCompatTextView>(AppR.id.spinner_choose_doctor)
            spinner.text = it.userFullname
            checkEnableContinue()
            if (mViewModel.selectedBranch.value != null && (mViewModel.selectedDate.value ?: 0) > 0) {
                mViewModel.selectedHour.postValue("")
                mViewModel.getListBookingTime()
            }
        })
        mViewModel.selectedExamination.observe(this, Observer {
            spinner_examination_service.text = it.serviceName
            checkEnableContinue()
        })
        // A branch change clears the hour, reloads doctor info or booking times, and re-checks
        // whether the branch has closed for today.
        mViewModel.selectedBranch.observe(this, Observer {
            spinner_branch.text = it.name
            checkEnableContinue()
            checkAndShowChooseHour()
            checkShowTimeOut()

        })
        // The selected date is a full timestamp and keeps the time of day it was created with. The
        // label shows only its day.
        mViewModel.selectedDate.observe(this, Observer {
            spinner_choose_date_examination.text = TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
            checkEnableContinue()
            checkAndShowChooseHour()
            checkShowTimeOut()

        })

        // Besides the label, this stores the hospital's company id and code.
        // checkAndShowChooseHour and the service picker read them later.
        mViewModel.selectedHospital.observe(this, Observer {
            mBinding.spinnerHospital.text = it.companyName

            selectedCompanyId = it.companyId ?: 0
            selectedCompanyCode = it.companyCode ?: ""
            checkEnableContinue()
        })

        // Both null and "" clear the label. checkEnableContinue treats both as "no hour".
        mViewModel.selectedHour.observe(this, Observer {
            spinner_choose_hour_examination.text = it ?: ""

            checkEnableContinue()
        })

        // Both fields report to this fragment's TextWatcher, so typing in either one re-evaluates
        // the button.
        mBinding.edtSymptom.addTextChangeListener(this)
        edt_patient_username.addTextChangeListener(this)

        // A company already chosen in the repository pre-selects the hospital. Without one, the
        // hospital stays unset and the button stays disabled.
        userRepository.getSelectedCompany()?.let {
            mViewModel.selectedHospital.postValue(it)
        }
        listCompanies = userRepository.listCompanies.value ?: arrayListOf()

        // Set default value
        mViewModel.selectedDate.postValue(System.currentTimeMillis())

        // Roles 2 and 3 pick from the records manager (request 16). Every other role searches
        // patients (request 17), receiving the start of today in milliseconds.
        edt_patient_username.setOnClickInputListener(View.OnClickListener {
            when (userRepository.selectedRole.value) {
                3, 2 -> {
                    val intent = Intent(requireActivity(), RecordsManagerActivity::class.java)
                    intent.putExtra("is_selecting", true)
                    startActivityForResult(intent, 16)
                }
                else -> {
                    val intent = Intent(requireActivity(), FindPatientActivity::class.java)
                    val currentDay = Calendar.getInstance()
                    intent.putExtra(
                        "current_day_time", currentDay.toFirstOfDay().timeInMillis
                    )
                    startActivityForResult(intent, 17)
                }
            }
        })

        // When the symptom field gains focus, the scroll view moves to its bottom. Half a second
        // later focus is requested again and the soft keyboard is asked to show, which runs after
        // the scroll has been started.
        mBinding.edtSymptom.setOnFocusEdittextListener(object :
            UpdateInfoEdittext.OnFocusEdittextListener {
            override fun onFocus() {
                if (mBinding.edtSymptom.hasFocus()) {
                    mBinding.scrollView.smoothScrollTo(0, mBinding.scrollView.bottom)
                    // The no-argument Handler binds to the calling thread's looper, which here is
                    // the main thread, so the delayed block touches views on that thread.
                    Handler().postDelayed({
                        mBinding.edtSymptom.requestFocus()
                        val imm =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.showSoftInput(mBinding.edtSymptom, InputMethodManager.SHOW_IMPLICIT)
                    }, 500)
                }
            }

        })

        // Only the first result's slots are used. A non-empty list replaces the adapter data,
        // clears the selection to -1, clears the hour and scrolls back to the start.
        mViewModel.responseGetListHour.observe(this, Observer { data ->
            val takeFirstList = data.results?.firstOrNull()?.slots
            val isFull = data.results?.firstOrNull()?.full == true
            // With slots present, the manual hour picker and the full-slot message are hidden, so
            // hours can only be chosen from the list.
            if (!takeFirstList.isNullOrEmpty()) {
                tv_examination.visibility = View.VISIBLE
                list_hour_appointment.visibility = View.VISIBLE
                tv_choose_hour_examination.visibility = View.GONE
                spinner_choose_hour_examination.visibility = View.GONE
                tv_full_slot.visibility = View.GONE

                mHourAdapter.apply {
                    listHour = takeFirstList
                    selectedPosition = -1
                    mViewModel.selectedHour.postValue(null)
                    notifyDataSetChanged()
                    list_hour_appointment.scrollToPosition(0)
                }
                isNoHour = false
            } else {
                mViewModel.selectedHour.postValue(null)
                tv_examination.visibility = View.GONE
                list_hour_appointment.visibility = View.GONE
                tv_choose_hour_examination.visibility = View.GONE
                spinner_choose_hour_examination.visibility = View.GONE
                tv_full_slot.visibility = View.VISIBLE
                isNoHour = true
            }

        })

        // Only a true value acts. The activity result is set to OK, the next screen opens, and the
        // activity finishes, so this runs at most once per booking.
        mViewModel.isMakingAppointmentSuccess.observe(this, Observer {
            if (it == true) {
                val msg = getString(R.string.msg_making_appointment_successfully)
                Utils.showToast(requireActivity(), msg)
                activity?.apply {
                    setResult(Activity.RESULT_OK)
                    // Role 3 hands selectedPatient to the assign screen. Other roles hand
                    // selectedPatientRecord there. Without the payment choice, both open the
                    // appointment schedule.
                    when (userRepository.selectedRole.value) {
                        3 -> {
                            if (mViewModel.shouldGoToPaymentAfterConfirm) {
                                // Go to payment screen when choose confirm and payment
                                val i = Intent(requireContext(), AssignActivity::class.java)
                                i.putExtra(
                                    "patient_info", mViewModel.selectedPatient.value
                                )
                                i.putExtra("current_day_time", mViewModel.selectedDate.value)
                                startActivity(i)
                            } else {
                                startActivity(
                                    Intent(
                                        requireContext(), AppointmentScheduleActivity::class.java
                                    )
                                )
                            }
                        }
                        else -> {
                            if (mViewModel.shouldGoToPaymentAfterConfirm) {
                                // Go to payment screen when choose confirm and payment
                                val i = Intent(requireContext(), AssignActivity::class.java)
                                // apply writes the new booking code into the record held by
                                // selectedPatientRecord itself, then passes that record as the
                                // extra.
                                i.putExtra(
                                    "patient_info", mViewModel.selectedPatientRecord.value?.apply {
                                        bookingCode = mViewModel.newBookingCode
                                    }
                                )
                                i.putExtra("current_day_time", mViewModel.selectedDate.value)
                                startActivity(i)
                            } else {
                                startActivity(
                                    Intent(
                                        requireContext(), AppointmentScheduleActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                    // Runs after the next screen is started. The host activity closes with the
                    // RESULT_OK set above.
                    finish()
                }
            }
        })
        // A null or blank error falls back to the generic failure message. Any other text is shown
        // as received.
        mViewModel.errorResponse.observe(this, Observer {
            val msg = if (it.isNullOrBlank()) {
                getString(R.string.msg_fail_to_make_appointment)
            } else it
            Utils.showToast(requireActivity(), msg)
        })
        mViewModel.isLoading.observe(this, Observer {
            if (it == true) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })
        // Completes the doctor path of checkAndShowChooseHour. Once the doctor-info load reports
        // false, booking times are requested.
        mViewModel.errorGetFullInfoDoctor.observe(this, Observer { status ->
            if (status == false) {
                mViewModel.getListBookingTime()
            }
        })
    }

    /**
     * Runs only when a branch is set and the date is positive. The hour is reset first, then
     * either the doctor's full info is loaded for the stored company id (booking times follow
     * through the errorGetFullInfoDoctor observer) or booking times load directly.
     */
    private fun checkAndShowChooseHour() {
        if (mViewModel.selectedBranch.value != null && (mViewModel.selectedDate.value
                ?: 0) > 0
        ) {
            // Posting "" rather than null still counts as blank, so the make-appointment button
            // disables until a new hour is chosen.
            mViewModel.selectedHour.postValue("")
            if (mViewModel.selectedDoctor.value != null) {
                mViewModel.getFullInfoDoctor(requireContext(), selectedCompanyId)
            } else {
                mViewModel.getListBookingTime()
            }
        }
    }

    /**
     * All six views route to onClick, which dispatches on the view id. The patient field is wired
     * separately in onActivityCreated.
     */
    private fun initOnClickListener() {
        mBinding.spinnerChooseDateExamination.setOnClickListener(SafeOnClickListener { onClick(it) })
        mBinding.spinnerChooseDoctor.setOnClickListener(SafeOnClickListener { onClick(it) })
        mBinding.spinnerExaminationService.setOnClickListener(SafeOnClickListener { onClick(it) })
        mBinding.btnMakeAppointment.setOnClickListener(SafeOnClickListener { onClick(it) })
        mBinding.spinnerChooseHourExamination.setOnClickListener(SafeOnClickListener { onClick(it) })
        mBinding.spinnerBranch.setOnClickListener(SafeOnClickListener { onClick(it) })
    }

    private fun onClick(v: View?) {
        when (v?.id) {
            // The picker opens on the selected date, or on today when none is set. It is given
            // Calendar.MONTH + 1, while the callback's month is used below directly as a 0-based
            // Calendar.MONTH value.
            R.id.spinner_choose_date_examination -> {
                val currentCalendar = Calendar.getInstance()
                if ((mViewModel.selectedDate.value ?: 0) > 0) {
                    currentCalendar.timeInMillis = mViewModel.selectedDate.value ?: 0
                }
                Utils.showDatePicker(
                    requireActivity(),
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH) + 1,
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                ) { year, month, dayOfMonth ->
                    val newCalendar = Calendar.getInstance()

                    // Only year, month and day are replaced, so the new timestamp keeps the
                    // current time of day.
                    newCalendar.set(Calendar.YEAR, year)
                    newCalendar.set(Calendar.MONTH, month)
                    newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    val currentDate = Calendar.getInstance()

                    // Rejects any day before today by comparing year, then month, then day.
                    // Example: if today is day 15 of a month, day 14 of that month is refused and
                    // day 15 is accepted.
                    if (year < currentDate.get(Calendar.YEAR) || (year == currentDate.get(Calendar.YEAR) && month < currentDate.get(
                            Calendar.MONTH
                        )) || (year == currentDate.get(Calendar.YEAR) && month == currentDate.get(
                            Calendar.MONTH
                        ) && dayOfMonth < currentDate.get(Calendar.DAY_OF_MONTH))
                    ) {
                        Utils.showToast(
                            requireActivity(), R.string.msg_appointment_day_must_be_in_future
                        )
                        return@showDatePicker
                    }
                    // Re-picking the same day posts nothing, so the hour is not reset and no
                    // reload is triggered.
                    val selectedDate = mViewModel.selectedDate.value

                    if (selectedDate != null) {
                        if (!TimeUtils.isSameDay(
                                selectedDate, newCalendar.timeInMillis
                            )
                        ) {
                            mViewModel.selectedDate.postValue(newCalendar.timeInMillis)
                        }
                    } else {
                        mViewModel.selectedDate.postValue(newCalendar.timeInMillis)
                    }
                }
            }
            // Sends the start of the selected day in seconds, unlike the patient search, which
            // gets milliseconds. A missing branch or service is sent as 0, and a missing date
            // starts from epoch 0.
            R.id.spinner_choose_doctor -> {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = mViewModel.selectedDate.value ?: 0
                }
                val currentDay = calendar.toFirstOfDay()

                val intent = Intent(requireActivity(), FindDoctorActivity::class.java)
                intent.putExtra("is_selecting", true)
                intent.putExtra("branch_id", mViewModel.selectedBranch.value?.branch_id ?: 0L)
                intent.putExtra("current_day_time", currentDay.timeInMillis / 1000)
                intent.putExtra(
                    "service_category_id",
                    mViewModel.selectedExamination.value?.serviceCategoryId ?: 0
                )
                intent.putExtra("service_id", mViewModel.selectedExamination.value?.serviceId ?: 0)

                startActivityForResult(intent, 18)
            }
            // The branch picker gets no extras. Its result returns under request 26.
            R.id.spinner_branch -> {
                startActivityForResult(
                    Intent(requireActivity(), BranchHospitalActivity::class.java), 26
                )
            }
            // Company id and code come from the hospital observer, so they stay 0 and "" until a
            // hospital has been selected.
            R.id.spinner_examination_service -> {
                val intent = Intent(requireActivity(), FindServiceActivity::class.java)
                intent.putExtra("selected_company_id", selectedCompanyId)
                intent.putExtra("selected_company_code", selectedCompanyCode)
                startActivityForResult(intent, 20)
            }
            // The time picker starts at the chosen hour when there is one, otherwise at the
            // current time.
            R.id.spinner_choose_hour_examination -> {
                var currentTime = Calendar.getInstance()
                if (!mViewModel.selectedHour.value.isNullOrBlank()) {
                    currentTime = TimeUtils.convertDateToCalendar(
                        mViewModel.selectedHour.value ?: "", "HH:mm"
                    )
                }

                Utils.showTimePicker(
                    requireActivity(),
                    currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), 15
                ) { hour, minute ->
                    val newTime = Calendar.getInstance()
                    // The picked hour and minute are placed on the selected date. Seconds stay
                    // from the moment of the pick, and a time before now is refused with a toast.
                    newTime.apply {
                        timeInMillis = mViewModel.selectedDate.value ?: 0
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }
                    val selectedCalendar = newTime
                    if (selectedCalendar.timeInMillis < System.currentTimeMillis()) {
                        Utils.showToast(
                            requireActivity(),
                            getString(R.string.msg_appointment_time_must_be_greater_than_current)
                        )
                    } else {
                        // Zero-padded to "HH:mm", so a pick of 9 and 5 becomes "09:05". This is
                        // the same format the slot list and the parser above use.
                        mViewModel.selectedHour.postValue(String.format("%02d:%02d", hour, minute))
                    }
                }
            }
            R.id.btn_make_appointment -> {
                val patientAddress = mViewModel.selectedHospital.value?.address
                val hospitalName = mViewModel.selectedHospital.value?.companyName
                // Role 1 prefers the prefilled patient and falls back to the picked record. Role 2
                // uses its picked record (as makeAppointment does). Other roles use selectedPatient,
                // and an empty name is shown if none is set.
                val patientName = when (userRepository.selectedRole.value) {
                    1 -> mViewModel.initPatientInfo.value?.patientFullName
                        ?: mViewModel.selectedPatientRecord.value?.patientFullName ?: ""
                    2 -> mViewModel.selectedPatientRecord.value?.patientFullName ?: ""
                    else -> mViewModel.selectedPatient.value?.patientFullname ?: ""
                }
                val doctorName = mViewModel.selectedDoctor.value?.userFullname
                val service = mViewModel.selectedExamination.value?.serviceName
                // The appointment time shown in the dialog comes from the view model, not from the
                // hour label.
                val appointmentTime = mViewModel.getBookingTime()
                val branchName = mViewModel.selectedBranch.value?.name ?: ""
                // The dialog receives the service price. It is null when no service has been
                // picked.
                val coast = mViewModel.selectedExamination.value?.servicePrice
                val role = userRepository.selectedRole.value ?: 0
                val confirmDialog = ConfirmAppointmentDialog(requireActivity(), patientName,
                    doctorName, service, appointmentTime, branchName, coast, role,
                    object : ConfirmAppointmentDialog.OnActionClickListener {
                        // Both dialog actions submit the same symptom text and role. They differ
                        // only in the flag, which must be set before makeAppointment so the
                        // success observer can read it.
                        override fun onClickConfirm() {
                            mViewModel.shouldGoToPaymentAfterConfirm = false
                            mViewModel.makeAppointment(
                                mBinding.edtSymptom.getText(),
                                userRepository.selectedRole.value ?: 0
                            )
                        }

                        override fun onClickPayment() {
                            mViewModel.shouldGoToPaymentAfterConfirm = true
                            mViewModel.makeAppointment(
                                mBinding.edtSymptom.getText(),
                                userRepository.selectedRole.value ?: 0
                            )
                        }
                    })
                confirmDialog.show()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    /**
     * Only the final text matters, so the other two TextWatcher callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        checkEnableContinue()
    }

    /**
     * Every role needs a non-blank hour, a hospital, a service, a non-empty symptom and a positive
     * date. Role 3 also needs text in the patient field. Doctor and branch are not checked here.
     */
    private fun checkEnableContinue() {
        mBinding.btnMakeAppointment.isEnabled = when (userRepository.selectedRole.value) {
            3 -> if (mBinding.edtPatientUsername.getText().isNotEmpty()) !mViewModel.selectedHour.value.isNullOrBlank() && mViewModel.selectedHospital.value != null && mBinding.edtSymptom.getText().isNotEmpty() && mViewModel.selectedExamination.value != null && (mViewModel.selectedDate.value
                ?: 0) > 0 else false
            else -> {
                !mViewModel.selectedHour.value.isNullOrBlank() &&
                        mViewModel.selectedHospital.value != null &&
                        mViewModel.selectedExamination.value != null && mBinding.edtSymptom.getText().isNotEmpty() && (mViewModel.selectedDate.value
                    ?: 0) > 0
            }
        }
    }

    /**
     * Shows the time-out label when the selected date is today and the branch's end time has
     * already passed today. Otherwise the label is hidden.
     */
    private fun checkShowTimeOut() {
        val selectedDate = mViewModel.selectedDate.value
        val currentCalendar = Calendar.getInstance()
        val selectedCalendar = Calendar.getInstance().apply {
            timeInMillis = selectedDate ?: 0
        }
        // Compares only day, month and year, so any time on the current calendar day counts as
        // today.
        val isToday = currentCalendar.get(Calendar.DAY_OF_MONTH) == selectedCalendar.get(
            Calendar.DAY_OF_MONTH
        ) && currentCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH) && currentCalendar.get(
            Calendar.YEAR
        ) == selectedCalendar.get(Calendar.YEAR)

        if (isToday && !mViewModel.selectedBranch.value?.end.isNullOrBlank()) {
            val currentMillis = Calendar.getInstance().timeInMillis
            val closeTimeStr = mViewModel.selectedBranch.value?.end!!
            // An end value such as "17:30" becomes today at 17:30:00. At 18:00 the label shows,
            // and at 17:00 it hides. A value without ":" gives 0, which the current time always
            // exceeds.
            val closeTime = if (closeTimeStr.contains(":")) {
                val closeTimeArr = closeTimeStr.split(":")
                if (closeTimeArr.size >= 2) {
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, closeTimeArr[0].toInt())
                        set(Calendar.MINUTE, closeTimeArr[1].toInt())
                        set(Calendar.SECOND, 0)
                    }.timeInMillis
                } else 0L
            } else 0L
            if (currentMillis > closeTime) {
                requireView().findViewById<AppCompatTextView>(AppR.id.tv_time_out).visibility = View.VISIBLE
            } else {
                requireView().findViewById<AppCompatTextView>(AppR.id.tv_time_out).visibility = View.GONE
            }
        } else requireView().findViewById<AppCompatTextView>(AppR.id.tv_time_out).visibility = View.GONE


    }

    /**
     * Each request code matches a picker launched above: 16 records manager, 17 patient search, 18
     * doctor, 20 service, 26 branch. Results only post into the view model, and the observers
     * handle the follow-up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (userRepository.selectedRole.value) {
                        // Role 3 stores the PatientRecord in selectedPatient. The other branch,
                        // reached from request 16 only by role 2, converts it to
                        // HNPatientInformation in selectedPatientRecord, which the dialog and the
                        // success path read for that role.
                        3 -> {
                            val patientStaffAdmin =
                                data?.getParcelableExtra<PatientRecord>("patient_info")
                            if (patientStaffAdmin != null) {
                                mBinding.edtPatientUsername.setText(patientStaffAdmin.patientFullname)
                                mViewModel.selectedPatient.postValue(patientStaffAdmin)
                            }
                        }
                        else -> {
                            val patientRecord =
                                data?.getParcelableExtra<PatientRecord>("patient_info")
                            if (patientRecord != null) {
                                mBinding.edtPatientUsername.setText(patientRecord.patientFullname)
                                val patientInfo = patientRecord.toHNPatientInformation()
                                mViewModel.selectedPatientRecord.postValue(patientInfo)
                            }
                        }
                    }
                }
            }
            // The patient search already returns HNPatientInformation, so it is stored in
            // selectedPatientRecord without conversion.
            17 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<HNPatientInformation>("patient_info")
                        ?.also { patientInformation ->
                            mBinding.edtPatientUsername.setText(patientInformation.patientFullName)
                            mViewModel.selectedPatientRecord.postValue(patientInformation)
                        }
                }
            }
            // A doctor is posted only when its userName differs from the current one. Picking the
            // same doctor again therefore does not clear the hour or reload booking times.
            18 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<GetListCategoryDoctorData>("doctor")
                        ?.also { doctorInfo ->
                            if (mViewModel.selectedDoctor.value?.userName != doctorInfo.userName) {
                                // Handle when selected new doctor
                                mViewModel.selectedDoctor.postValue(doctorInfo)
                            }
                        }
                }
            }
            20 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<MedicalService>("service")?.also { serviceInfo ->
                        mViewModel.selectedExamination.postValue(serviceInfo)
                    }
                }
            }
            // Posting the branch lets its observer reload hours and re-check the time-out label.
            26 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<BranchesResponse.Branch>("branch_current")
                        ?.also { branch ->
                            mViewModel.selectedBranch.postValue(branch)
                        }
                }
            }
        }
    }
}
