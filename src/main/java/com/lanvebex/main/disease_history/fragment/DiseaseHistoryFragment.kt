/*
 * Provides a search form for a patient's disease history over a date range. The selected patient
 * or record, the start and end times, the hospital and the network state all live in an
 * activity-scoped view model, and this fragment only observes and posts to them. A patient is
 * picked in another activity launched with request code 16; the result comes back through
 * onActivityResult. A search calls getDiseaseHistory, and a non-empty success navigates to the
 * detail fragment. The role value 1, 2 or 3 from the user repository decides which activity picks
 * the patient and which id or booking code is sent.
 */
package com.lanvebex.main.disease_history.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.application.databinding.FragmentDiseaseHistoryBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class DiseaseHistoryFragment : Fragment(), View.OnClickListener {
    /**
     * Guards onActivityCreated so that setup and observer registration run once. Observers use the
     * fragment itself as owner, so a second pass after the view is recreated would register
     * duplicates and post the default dates again.
     */
    private var isInitialized = false
    private lateinit var mBinding: FragmentDiseaseHistoryBinding
    private var selectedCompanyId = 0
    private val userRepository by inject<UserRepository>()
    private var listCompanies: ArrayList<CompanyInformation> = ArrayList()
    private val mViewModel by sharedViewModel<DiseaseHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the first binding when the view is recreated, for example on return from the
        // detail fragment. The fields already filled in stay on screen.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentDiseaseHistoryBinding.inflate(inflater, container, false).apply {
                onClick = this@DiseaseHistoryFragment
            }
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) return
        isInitialized = true
        // Runs only when an "id" argument is present. The id must parse as a Long, and the search
        // runs only when both dates are positive.
        arguments?.getString("id")?.let {
            val fromDate = arguments?.getLong("date_from")!!
            val toDate = arguments?.getLong("date_to")
            // Dates arrive in seconds
            if (fromDate > 0 && toDate!! > 0) {
                // Converts seconds to milliseconds, for example 86400 becomes 86,400,000.
                mViewModel.startTime.postValue(fromDate*1000)
                mViewModel.endTime.postValue(toDate*1000)
                if (NetworkUtils.isNetworkConnected(requireContext())) {
                    // Searches by the argument id alone with no booking code. The company id is 0
                    // when no company is selected.
                    mViewModel.getDiseaseHistory(it.toLong(),
                        null,
                        userRepository.getSelectedCompany()?.companyId ?: 0
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        com.lanvebex.apiservice.R.string.error_network_not_available,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Both patient observers write the same label, so the most recent post from either one
        // wins. The search button is enabled only while that value is non-null.
        mViewModel.selectedPatient.observe(this) {
            mBinding.spinnerPatient.text = it?.patientFullName ?: ""
            mBinding.btnSearch.isEnabled = it != null
        }
        mViewModel.selectedPatientRecord.observe(this) {
            mBinding.spinnerPatient.text = it?.patientFullname ?: ""
            mBinding.btnSearch.isEnabled = it != null
        }
        mViewModel.startTime.observe(this) {
            mBinding.spinnerStartTime.text =
                TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
        }
        mViewModel.endTime.observe(this) {
            mBinding.spinnerEndTime.text =
                TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
        }
        // Default range: from the start of the day seven days ago to the end of today
        val startTime = Calendar.getInstance()
        // The resulting time is midnight seven days back. For example, at 14:30 on the 15th it
        // becomes 00:00:00 on the 8th. Milliseconds are not cleared, so the current millisecond
        // remains.
        startTime[Calendar.HOUR_OF_DAY] = 0
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime.add(Calendar.DAY_OF_MONTH, -7)
        // These default posts come after any posts from the arguments above. With
        // LiveData.postValue, the later value is the one observers end up with.
        mViewModel.startTime.postValue(startTime.timeInMillis)

        val endTime = Calendar.getInstance()
        endTime[Calendar.HOUR_OF_DAY] = 23
        endTime[Calendar.MINUTE] = 59
        endTime[Calendar.SECOND] = 59
        mViewModel.endTime.postValue(endTime.timeInMillis)

        mViewModel.selectedHospital.observe(this) {
            mBinding.spinnerHospital.text = it.companyName
        }
        // Shows the repository's company right away, before selectedHospital emits anything.
        userRepository.getSelectedUserInfoCompany()?.run {
            selectedCompanyId = companyId ?: 0
            mBinding.spinnerHospital.text = companyName
        }
        listCompanies = userRepository.listCompanies.value as ArrayList<CompanyInformation>? ?: ArrayList()

        // Role 3 relabels the patient field with the record wording.
        if (userRepository.selectedRole.value == 3) {
            mBinding.run {
                titleChoosePatient.setText(com.smedic365.android.R.string.txt_record)
                spinnerPatient.setHint(com.smedic365.android.R.string.txt_choose_record)
            }
        }

        // Toggles the progress bar inside the current view. States other than LOADING and LOADED
        // leave it unchanged.
        mViewModel.networkState.observe(this) {
            when (it) {
                LoadingNetworkState.LOADING -> {
                    view!!.findViewById<View>(com.lanvebex.application.R.id.progress_bar).visibility = View.VISIBLE
                }
                LoadingNetworkState.LOADED -> {
                    view!!.findViewById<View>(com.lanvebex.application.R.id.progress_bar).visibility = View.GONE
                }
                else -> {}
            }
        }

        // For role 3, the default patient is fetched by user name and patient id, with "" and 0
        // used when these are absent. It is then copied into selectedPatientRecord, which fills
        // the label and enables search.
        if (userRepository.selectedRole.value == 3) {
            mViewModel.defaultPatient.observe(this) {
                mViewModel.selectedPatientRecord.postValue(it)
            }
            mViewModel.getDefaultPatient(
                userRepository.userInfo.value?.userName ?: "",
                userRepository.getSelectedUserInfoCompany()?.patientId ?: 0
            )
        }

        // The response stays in the shared view model, so the fragment it navigates to can use the
        // same instance. A null results list counts as empty and only shows a toast.
        mViewModel.responseGetDiseaseHistory.observe(this) {
            if (it is ApiResult.Success) {
                val res = it.data.results ?: ArrayList()
                if (res.isEmpty()) {
                    Utils.showToast(requireContext(), com.smedic365.android.R.string.txt_no_result_found)
                } else {
                    NavHostFragment.findNavController(this)
                        .navigate(com.smedic365.android.R.id.action_diseaseHistoryFragment_to_diseaseHistoryDetailFragment)
                }
            } else if (it is ApiResult.Error) {
                val errorMsg = it.message
                // A blank server message falls back to a fixed string resource.
                Utils.showToast(requireContext(), errorMsg.ifBlank { getString(com.smedic365.android.R.string.error_confirm_phonenumber) })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.smedic365.android.R.id.btn_search -> {
                // A selected record's id takes priority over a selected patient's id. A value of 0
                // means nothing is chosen.
                var patientId = mViewModel.selectedPatientRecord.value?.patientId ?: 0L
                if (patientId == 0L) {
                    patientId = mViewModel.selectedPatient.value?.patientId ?: 0L
                }
                if (patientId != 0L) {
                    // A booking code is sent only for role 1 and is null otherwise.
                    val bookingCode = if (userRepository.selectedRole.value == 1) mViewModel.selectedPatient.value?.bookingCode else null
                    if (NetworkUtils.isNetworkConnected(requireContext())) {
                        mViewModel.getDiseaseHistory(
                            patientId,
                            bookingCode,
                            userRepository.getSelectedCompany()?.companyId ?: 0
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            com.lanvebex.apiservice.R.string.error_network_not_available,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // With no patient id, only role 1 with a non-blank booking code can search,
                    // and it searches by that code alone. Every other case shows the no-data
                    // toast.
                    val bookingCode = if (userRepository.selectedRole.value == 1) mViewModel.selectedPatient.value?.bookingCode ?: "" else ""
                    when {
                        bookingCode.isBlank() -> Utils.showToast(requireContext(), getString(com.smedic365.android.R.string.txt_no_data))
                        NetworkUtils.isNetworkConnected(requireContext()) -> {
                            mViewModel.getDiseaseHistory(
                                null,
                                bookingCode,
                                userRepository.getSelectedCompany()?.companyId ?: 0
                            )
                        }

                        else -> Toast.makeText(
                            requireContext(),
                            com.lanvebex.apiservice.R.string.error_network_not_available,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            com.smedic365.android.R.id.spinner_start_time -> {
                val cal = Calendar.getInstance()
                cal.timeInMillis = mViewModel.startTime.value ?: 0
                // The picker receives a month one higher than Calendar's zero-based month. The
                // month from the callback goes straight into Calendar.MONTH in onDateSelected.
                Utils.showDatePicker(
                    requireActivity(),
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH] + 1,
                    cal[Calendar.DAY_OF_MONTH]
                ) { year: Int, month: Int, dayOfMonth: Int ->
                    onDateSelected(year, month, dayOfMonth)
                }
                // onDateSelected reads this flag to decide which end of the range the picked date
                // replaces: 1 for start, 2 for end.
                mViewModel.currentFocusTimeType = 1
            }
            com.smedic365.android.R.id.spinner_end_time -> {
                val cal = Calendar.getInstance()
                cal.timeInMillis = mViewModel.endTime.value ?: 0
                Utils.showDatePicker(
                    requireActivity(),
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH] + 1,
                    cal[Calendar.DAY_OF_MONTH]
                ) { year: Int, month: Int, dayOfMonth: Int ->
                    onDateSelected(year, month, dayOfMonth)
                }
                mViewModel.currentFocusTimeType = 2
            }
            com.smedic365.android.R.id.spinner_patient -> {
                // Roles 2 and 3 pick from the records manager in selecting mode, and the
                // search-range dates are not passed to it.
                if (userRepository.selectedRole.value == 3 || userRepository.selectedRole.value == 2) {
                    val intent =
                        Intent(requireActivity(), RecordsManagerActivity::class.java).apply {
                            putExtra("is_selecting", true)
                        }
                    startActivityForResult(intent, 16)
                    return
                }
                // The start of the range is passed through toFirstOfDay. The end is pushed to
                // 23:59:59, so the finder gets whole days.
                val from = Calendar.getInstance().apply {
                    timeInMillis = mViewModel.startTime.value ?: 0
                }.toFirstOfDay()
                val to = Calendar.getInstance().apply {
                    timeInMillis = mViewModel.endTime.value ?: 0
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                startActivityForResult(
                    Intent(requireActivity(), FindPatientActivity::class.java).apply {
                        putExtra("from_time", from.timeInMillis)
                        putExtra("to_time", to.timeInMillis)
                    }, 16
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or without RESULT_OK, are ignored.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            if (userRepository.selectedRole.value == 3 || userRepository.selectedRole.value == 2) {
                val patient = data?.getParcelableExtra<PatientRecord>("patient_info")
                // A missing record or a null id both become 0, and then the previous selection is
                // kept.
                val patientId = if (patient != null) patient.patientId ?: 0L else 0L
                if (patientId == 0L) {
                    Utils.showToast(requireContext(), getString(com.smedic365.android.R.string.msg_patient_doesnt_have_patient_id))
                    return
                }
                mViewModel.selectedPatientRecord.postValue(patient)
                return
            }
            val patient = data?.getParcelableExtra<HNPatientInformation>("patient_info")
            // Posts even when the extra is absent. A null here clears the label and disables
            // search.
            mViewModel.selectedPatient.postValue(patient)
        }
    }

    /**
     * The calendar keeps the current time of day, and that value is what the range check uses
     * before the time is set. For example, picking a start on the same day as the end compares a
     * time such as 14:30 against 23:59:59 and passes. Picking an end on the start day compares
     * 14:30 against 00:00 and also passes.
     */
    private fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = dayOfMonth

        val selectedDate = cal.timeInMillis
        when (mViewModel.currentFocusTimeType) {
            1 -> {
                // An end time that has not been set is treated as 0, so any start date is
                // rejected.
                if (selectedDate > (mViewModel.endTime.value ?: 0L)) {
                    Utils.showToast(requireActivity() as Context, getString(com.smedic365.android.R.string.error_start_time_must_be_smaller_than_endtime))
                } else {
                    cal.toFirstOfDay()
                    mViewModel.startTime.postValue(cal.timeInMillis)
                }
            }
            2 -> {
                if (selectedDate < (mViewModel.startTime.value ?: 0L)) {
                    Utils.showToast(requireActivity() as Context, getString(com.smedic365.android.R.string.error_start_time_must_be_smaller_than_endtime))
                } else {
                    // Stores the end as the last second of the chosen day, which matches the
                    // default range.
                    cal[Calendar.HOUR_OF_DAY] = 23
                    cal[Calendar.MINUTE] = 59
                    cal[Calendar.SECOND] = 59
                    mViewModel.endTime.postValue(cal.timeInMillis)
                }
            }
            else -> {}
        }
    }
}
