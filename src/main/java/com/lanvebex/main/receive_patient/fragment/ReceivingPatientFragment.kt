/*
 * Drives a form for receiving a patient. The user types or scans a name, picks a match from a
 * suggestion list or fills the fields by hand, then submits. Typing in the name field feeds a
 * debounced subject that calls the shared view model's search, and the results fill the suggestion
 * list. A picked suggestion, a scan result and a lookup all end by posting to selectedPatient,
 * whose observer copies the patient into the fields. The view model's LiveData is the shared
 * state: the fragment writes to it and redraws from it, and checkEnable re-evaluates the submit
 * button after each field or gender change.
 */
package com.lanvebex.main.receive_patient.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.application.databinding.FragmentReceivingPatientBinding
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.qr_code.activity.ScanQRCodeActivity
import com.lanvebex.main.receive_patient.adapter.PatientAdapter
import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_receiving_patient.view.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the click listener for the data-bound buttons and as the text watcher for the name
 * field. The name watcher is detached whenever the fragment writes the name itself, so only user
 * edits trigger a search and clear the chosen patient.
 */
class ReceivingPatientFragment : Fragment(), View.OnClickListener, TextWatcher {
    /**
     * Scoped to the host activity, so other fragments under the same activity share the selected
     * patient and form state.
     */
    val mViewModel: ReceivingPatientViewModel by sharedViewModel()
    private val userRepository by inject<UserRepository>()
    private lateinit var mAdapterPatient: PatientAdapter
    /**
     * Subscription to the debounced name search; onDestroyView disposes it.
     */
    private var disposable: Disposable? = null
    private val mHandler = Handler()
    private var mUserInfoCompany: UserInfoCompany? = null
    lateinit var mBinding: FragmentReceivingPatientBinding
    /**
     * Guards the one-time setup in onActivityCreated. Because the binding is also kept when the
     * view is recreated, a fragment returning from the back stack keeps its observers, listeners
     * and field contents instead of adding them again.
     */
    private var isInitialized = false
    private lateinit var hudLoading: KProgressHUD
    private lateinit var publishSubject: PublishSubject<String>
    /**
     * Kept with destinationListener so onDestroy removes the same listener from the same
     * controller.
     */
    private var navController: NavController? = null
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the existing binding when the view is recreated, so the inflated views and what
        // the user typed survive navigating away and back.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentReceivingPatientBinding.inflate(inflater, container, false)
        }
        // The layout's data binding routes button clicks to onClick.
        mBinding.onClick = this@ReceivingPatientFragment
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new subject and subscription are made on every call, before the isInitialized return,
        // because onDestroyView disposed the previous subscription. afterTextChanged pushes into
        // whichever subject this field holds.
        publishSubject = PublishSubject.create<String>()
        // Searches only after input pauses for 300 ms and drops repeats. Typing "an" then "ann"
        // quickly emits just "ann", and "ann " after "ann" trims to the same value and is skipped.
        // Results arrive on the main thread because filterListPatient reads the view.
        disposable = publishSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                filterListPatient()
            }

        // Everything below runs once per fragment instance.
        if (isInitialized)
            return

        hudLoading = KProgressHUD.create(context)
            .setCancellable(false)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setDimAmount(0.5f)
        isInitialized = true

        // The hospital field shows whatever companyName holds for the company chosen earlier, null
        // included.
        mUserInfoCompany = userRepository.getSelectedUserInfoCompany()
        mBinding.spinnerHospital.setText(mUserInfoCompany?.companyName)
        Utils.setTextRequired(mBinding.tvGenderTitle, getString(R.string.txt_gender))

        // region selected gender view
        mViewModel.selectedGender.observe(this, Observer {
            // Gender codes are 1 for male and 2 for female. Null or any other value clears both
            // radio buttons.
            mBinding.radioBtnMale.isSelected = it != null && it == 1
            mBinding.radioBtnFemale.isSelected = it != null && it == 2
            checkEnable()
        })
        // endregion

        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.edtUsername.setAction(EditorInfo.IME_ACTION_SEARCH)

        // region edt date of birth
        mBinding.edtDateOfBirth.setOnClickInputListener {
            // Opens the picker at the date already in the field, parsed as dd/MM/yyyy, or at today
            // when the field is empty or unparsable.
            val calendar = TimeUtils.convertDateToCalendar(
                mBinding.edtDateOfBirth.getText(),
                "dd/MM/yyyy"
            ) ?: Calendar.getInstance()
            Utils.showDatePicker(
                requireActivity(),
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            ) { year, month, dayOfMonth ->
                val current = Calendar.getInstance()
                // Rejects a date after today by comparing the year, then the month, then the day
                // with the current calendar. A date equal to today passes.
                if (year > current[Calendar.YEAR] || (year == current[Calendar.YEAR] && month > current[Calendar.MONTH]) || (year == current[Calendar.YEAR] && month == current[Calendar.MONTH] && dayOfMonth > current[Calendar.DATE])) {
                    Utils.showToast(
                        requireActivity(),
                        getString(R.string.msg_birthday_must_be_in_past)
                    )
                } else {
                    // Starts from now and overwrites only year, month and day, so the stored time
                    // keeps the current hour and minute.
                    val selectedCalendar = Calendar.getInstance()
                    selectedCalendar[year, month] = dayOfMonth
                    // The birthday is stored in seconds, and the birthday observer multiplies it
                    // by 1000 again. Filling the field there fires the text watcher and
                    // checkEnable.
                    mViewModel.selectedBirthday.postValue(selectedCalendar.timeInMillis / 1000)
                }
            }
        }
        // endregion

        // region watchChanged
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        mBinding.edtDateOfBirth.addTextChangeListener(textWatcher)
        mBinding.edtPhoneNumber.addTextChangeListener(textWatcher)
        mBinding.edtAddress.addTextChangeListener(textWatcher)
        mBinding.edtSymptom.addTextChangeListener(textWatcher)
        // endregion

        // region ListPatient
        mBinding.edtUsername.setOnEditorActionListener(TextView.OnEditorActionListener { v, _, _ ->
            mBinding.listPatient.visibility = View.GONE
            v.clearFocus()
            Utils.hideSoftKeyboard(requireContext(), v)
            return@OnEditorActionListener true
        })
        mBinding.listPatient.layoutManager =
            LinearLayoutManager(requireActivity())
        // A picked suggestion sets the flag that lets the booking-code observer show its code. It
        // is then posted so the selectedPatient observer fills the form.
        mAdapterPatient = PatientAdapter(requireActivity(), ArrayList()) {
            mViewModel.isChooseFromReceivedPatient = true
            mViewModel.selectedPatient.postValue(it)
        }
        // Must come after the adapter is built, because the listQueryPatient observer writes into
        // mAdapterPatient.
        initObservers()
        mBinding.listPatient.adapter = mAdapterPatient
        // endregion

        mBinding.edtUsername.setOnClickRightIconListener(SafeOnClickListener {
            // press scan qr code button
            val view = requireActivity().currentFocus
            // Closes the keyboard only when an EditText holds focus, before the scanner screen
            // opens.
            if (view is EditText)
                Utils.hideSoftKeyboard(requireActivity(), view)

            val intent = Intent(requireActivity(), ScanQRCodeActivity::class.java).apply {
                putExtra("scan_type", 1)
            }
            // Request code 25 is matched in onActivityResult.
            startActivityForResult(intent, 25)
        })

        // Loads the suggestion list once with a null query.
        mViewModel.searchPatient(null)

        // When navigation reaches the received-patient list, the name field loses focus and the
        // keyboard closes. The activity null check keeps requireActivity from throwing after the
        // fragment is detached.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.listReceivedPatientFragment) {
                view?.edt_username?.let {
                    it.clearFocus()
                    if (activity != null)
                        Utils.hideSoftKeyboard(requireActivity(), it)
                }
            }
        }
        // Finds the nav host in this fragment's fragment manager by id. Both lookups use !! and
        // throw if the host is absent.
        val controller = NavHostFragment.findNavController(fragmentManager!!.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
        controller.addOnDestinationChangedListener(listener)
        navController = controller
        destinationListener = listener
    }

    private fun initObservers() {
        // Fills every field from the chosen patient, or clears them on null. The name watcher is
        // removed around setText, so this change does not clear the patient, post a null booking
        // code or start a search.
        mViewModel.selectedPatient.observe(this, Observer {
            if (it != null) {
                mBinding.edtUsername.removeTextChangeListener(this)
                mHandler.removeCallbacksAndMessages(null)
                mBinding.edtUsername.setText(it.patientFullName ?: "")
                mBinding.edtUsername.addTextChangeListener(this)
            }
            mBinding.listPatient.visibility = View.GONE
            mBinding.edtSymptom.setText(it?.symptoms ?: "")
            mViewModel.bookingCode.postValue(it?.bookingCode ?: "")
            mBinding.edtPhoneNumber.setText(it?.phoneNumber ?: "")
            mBinding.edtAddress.setText(it?.address ?: "")
            // Set with value rather than posted, so checkEnable below already sees the new gender.
            mViewModel.selectedGender.value = it?.sex
            // A missing birthday posts 0, which the birthday observer turns into an empty field.
            mViewModel.selectedBirthday.postValue(it?.birthday ?: 0L)
            checkEnable()
        })
        mViewModel.selectedBirthday.observe(this, Observer {
            // A null or 0 value shows an empty field. Any other value is in seconds, is multiplied
            // by 1000 to get milliseconds, and is formatted as dd/MM/yyyy.
            mBinding.edtDateOfBirth.setText(
                if ((it ?: 0L) == 0L) {
                    ""
                } else {
                    TimeUtils.dateFormat(Date((it ?: 0L) * 1000), "dd/MM/yyyy")
                }
            )
            checkEnable()
        })
        mViewModel.listQueryPatient.observe(this, Observer {
            // A null result counts as an empty list, which hides the suggestions.
            mAdapterPatient.listItem = it ?: ArrayList()
            mBinding.listPatient.visibility =
                if (mAdapterPatient.listItem.isEmpty()) View.GONE else View.VISIBLE
            mAdapterPatient.notifyDataSetChanged()
        })
        mViewModel.medicalCode.observe(this, Observer {
            // Puts the medical code in the name field without triggering the watcher, and clears
            // the booking code.
            mBinding.edtUsername.removeTextChangeListener(this)
            mHandler.removeCallbacksAndMessages(null)
            mBinding.edtUsername.setText(it ?: "")
            mViewModel.bookingCode.postValue(null)
            mBinding.edtUsername.addTextChangeListener(this)
        })
        mViewModel.isLoading.observe(this, Observer {
            // Only true shows the spinner; false or null dismisses it.
            if (it == true)
                hudLoading.show()
            else
                hudLoading.dismiss()
        })
        mViewModel.bookingResponse.observe(this, Observer {
            if (it is ApiResult.Success) {
                Utils.showToast(
                    requireActivity(),
                    getString(R.string.msg_receiving_patient_successfully)
                )
                // On success, announces the reception through a local broadcast whose action is
                // built from the package name, then navigates to today's received list.
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("${requireContext().packageName}.receiving_patient"))
                NavHostFragment.findNavController(this).navigate(R.id.action_receivingPatientFragment_to_todayReceivedPatientFragment2)
            } else if (it is ApiResult.Error) {
                Utils.showToast(requireActivity(), R.string.msg_fail_to_receiving_patient)
            }
        })
        mViewModel.bookingCode.observe(this, Observer {
            // The reception code shows only when a code is present and isChooseFromReceivedPatient
            // is set. In every other case the layout is hidden.
            if (it.isNullOrEmpty())
                requireView().layout_reception_code.visibility = View.GONE
            else if (mViewModel.isChooseFromReceivedPatient) {
                requireView().layout_reception_code.visibility = View.VISIBLE
                mBinding.tvReceptionCode.text = it
            } else
                requireView().layout_reception_code.visibility = View.GONE
        })

        mViewModel.responseGetBookingInfo.observe(this, Observer {
            if (it is ApiResult.Success) {
                // Both lookups end in selectedPatient, so one observer fills the form. The
                // booking-code lookup takes the first result, or null when the list is empty.
                mViewModel.selectedPatient.postValue(it.data.results)
            } else if (it is ApiResult.Error) {
                // A blank server message falls back to the generic failure text.
                val message = it.message
                Utils.showToast(
                    requireContext(),
                    if (message.isNullOrBlank())
                        getString(R.string.msg_fail_to_get_patient_info)
                    else
                        message
                )
            }
        })

        mViewModel.responseGetPatientByBookingCode.observe(this, Observer {
            if (it is ApiResult.Success) {
                mViewModel.selectedPatient.postValue(it.data.results?.firstOrNull())
            } else if (it is ApiResult.Error) {
                val message = it.message
                Utils.showToast(
                    requireContext(),
                    if (message.isNullOrBlank())
                        getString(R.string.msg_fail_to_get_patient_info)
                    else
                        message
                )
            }
        })
    }

    override fun afterTextChanged(s: Editable?) {
        // Any user edit of the name drops the chosen patient and its booking code. A submit after
        // editing is therefore received as a new patient unless another suggestion is picked.
        mViewModel.bookingCode.postValue(null)
        mViewModel.selectedPatient.postValue(null)
        mHandler.removeCallbacksAndMessages(null)
        checkEnable()
        // The trimmed text goes to the debounced search.
        publishSubject.onNext((s?.toString() ?: "").trim())
        mBinding.edtUsername.showClearButton(!s?.toString().isNullOrBlank())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onPause() {
        super.onPause()
        // The watcher is detached while the fragment is paused. onResume removes it before adding
        // it, so it is never registered twice.
        mBinding.edtUsername.removeTextChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        mBinding.edtUsername.removeTextChangeListener(this)
        mBinding.edtUsername.addTextChangeListener(this)
    }

    private fun filterListPatient() {
        // Searches the field's current text as read when the debounce fires, not the trimmed value
        // that was emitted.
        mViewModel.searchPatient(mBinding.edtUsername.getText())
    }

    private fun checkEnable() {
        // Submit is enabled only when name, birthday, phone, address and symptom are non-blank, a
        // gender is chosen, and the phone passes Utils.isPhoneNumberValid.
        mBinding.btnReceivingPatient.isEnabled = (!mBinding.edtUsername.getText().isBlank() &&
                !mBinding.edtDateOfBirth.getText().isBlank() &&
                !mBinding.edtPhoneNumber.getText().isBlank() &&
                mViewModel.selectedGender.value != null &&
                Utils.isPhoneNumberValid(mBinding.edtPhoneNumber.getText()) &&
                !mBinding.edtAddress.getText().isBlank() &&
                !mBinding.edtSymptom.getText().isBlank())
    }

    /**
     * True when any of name, phone, birthday or gender is set. Address and symptom are not
     * considered.
     */
    fun isChanged() = !(mBinding.edtUsername.getText().isBlank() &&
            mBinding.edtPhoneNumber.getText().isBlank() &&
            mBinding.edtDateOfBirth.getText().isBlank() &&
            mViewModel.selectedGender.value == null)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_receiving_patient -> {
                // A patient whose booking time falls today is received with its booking code. Any
                // other case, including no patient or a null booking time read as 0, is
                // received as new. bookingTime is in seconds, like the birthday.
                mViewModel.selectedPatient.value?.also { patient ->
                    val bookingTime = patient.bookingTime ?: 0L
                    // A patient whose booking fell on an earlier day goes to receiveNewPatient,
                    // and its booking code is not sent.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = bookingTime * 1000

                    if (TimeUtils.isToDay(calendar)) {
                        // A missing booking code is sent as an empty string.
                        mViewModel.receiveOldPatient(
                            patient.bookingCode ?: "",
                            mBinding.edtUsername.getText(),
                            mBinding.edtPhoneNumber.getText(),
                            mBinding.edtAddress.getText(),
                            mBinding.edtSymptom.getText()
                        )
                    } else {
                        mViewModel.receiveNewPatient(
                            mBinding.edtUsername.getText(),
                            mBinding.edtPhoneNumber.getText(),
                            mBinding.edtAddress.getText(),
                            mBinding.edtSymptom.getText()
                        )
                    }
                } ?: mViewModel.receiveNewPatient(
                    mBinding.edtUsername.getText(),
                    mBinding.edtPhoneNumber.getText(),
                    mBinding.edtAddress.getText(),
                    mBinding.edtSymptom.getText()
                )
            }

            R.id.radio_btn_female -> {
                // Sets the gender directly; the selectedGender observer updates the radio buttons.
                mViewModel.selectedGender.value = 2
                checkEnable()
            }

            R.id.radio_btn_male -> {
                mViewModel.selectedGender.value = 1
                checkEnable()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan for request 25 is handled; a cancelled scan does nothing.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            // A positive patient id takes priority. For example, id 42 fetches that patient, which
            // needs a network connection. Id 0 or a missing id falls through to the booking code.
            val patientId = data?.getLongExtra("id_patient", 0L) ?: 0L
            if (patientId > 0L) {
                if (NetworkUtils.isNetworkConnected(requireContext())) {
                    mViewModel.getPatientInformation(patientId)
                } else
                    Toast.makeText(
                        requireContext(),
                        com.lanvebex.apiservice.R.string.error_network_not_available,
                        Toast.LENGTH_SHORT
                    ).show()
            } else {
                val bookingCode = data?.getStringExtra("booking_code") ?: ""
                // A blank or missing code is ignored without a message.
                if (bookingCode.isNotBlank()) {
                    mViewModel.getPatientInfoByBookingCode(bookingCode)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears pending handler messages and stops the search subscription, since both are tied
        // to the view.
        mHandler.removeCallbacksAndMessages(null)
        disposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the destination listener added in onActivityCreated, so the controller stops
        // calling into this fragment.
        destinationListener?.let { navController?.removeOnDestinationChangedListener(it) }
        destinationListener = null
        navController = null
    }
}
