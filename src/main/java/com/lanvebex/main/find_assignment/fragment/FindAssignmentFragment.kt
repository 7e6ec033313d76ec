/*
 * Lets the user choose a hospital, a patient and a day, then navigates on to the assignment info
 * screen. Every choice is held in live data on a view model shared with the activity, and
 * observers copy each value into the bound text views. The hospital and the day are seeded from
 * the user repository and today's date. The patient arrives from FindPatientActivity through
 * onActivityResult. The search button is enabled only while both a patient and a hospital are set.
 */
package com.lanvebex.main.find_assignment.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.application.databinding.FragmentFindAssignmentBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

class FindAssignmentFragment : Fragment(), View.OnClickListener {

    private val userRepository by inject<UserRepository>()

    /**
     * Scoped to the host activity, so these selections outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    private val mViewModel: FindAssignmentViewModel by sharedViewModel()
    /**
     * Set on the first onActivityCreated so that a later call, such as after the view is recreated
     * on back navigation, does not add the observers again or reset the selections.
     */
    private var isInitialized = false
    /**
     * Takes the observed hospital's id, falling back to 0 when that id is null.
     */
    private var selectedCompanyId = 0
    private var listCompanies = ArrayList<CompanyInformation>()
    internal lateinit var mBinding: FragmentFindAssignmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so the same views keep their texts, and the click
        // handler is bound only once.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_assignment, container, false)
            mBinding.onClick = this
        }
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) return
        isInitialized = true
        // Each hospital change updates the label and the stored id, then rechecks the search
        // button.
        mViewModel.selectedHospital.observe(this, Observer {
            mBinding.spinnerHospital.setText(it.companyName)
            selectedCompanyId = it.companyId ?: 0
            checkSearchEnable()
        })
        mViewModel.selectedPatient.observe(this, Observer {
            mBinding.spinnerPatient.text = it.patientFullName
            checkSearchEnable()
        })
        mViewModel.time.observe(this, Observer {
            // The day is held as epoch millis and shown as day/month/year.
            mBinding.spinnerTime.text = TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
        })
        mViewModel.networkState.observe(this, Observer {
            when(it) {
                // The progress bar is looked up by an id from the application module's resources;
                // any other network state leaves it unchanged.
                LoadingNetworkState.LOADING -> requireView().findViewById<FrameLayout>(com.lanvebex.application.R.id.progress_bar).visibility = View.VISIBLE
                LoadingNetworkState.LOADED -> requireView().findViewById<FrameLayout>(com.lanvebex.application.R.id.progress_bar).visibility = View.GONE
                else -> {}
            }
        })
        // postValue hands the stored company to the hospital observer on a later main-thread pass,
        // not straight away.
        userRepository.getSelectedCompany()?.also { selectedCompany ->
            mViewModel.selectedHospital.postValue(selectedCompany)
        }
        // A missing repository list becomes an empty list.
        listCompanies = userRepository.listCompanies.value as ArrayList<CompanyInformation>? ?: arrayListOf()
        // Today's date passed through toFirstOfDay is posted as the default search day.
        val current = Calendar.getInstance().toFirstOfDay()
        mViewModel.time.postValue(current.timeInMillis)
    }

    private fun checkSearchEnable() {
        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_search).isEnabled = mViewModel.selectedPatient.value != null && mViewModel.selectedHospital.value != null
    }

    override fun onClick(v: View?) {
       when(v?.id) {
           R.id.spinner_time -> {
               val calendar = Calendar.getInstance()
               // Falls back to epoch 0 when no day has been set yet.
               calendar.timeInMillis = mViewModel.time.value ?: 0
               // Calendar.MONTH counts from 0, so the month is shifted by 1 before it goes to the
               // picker, e.g. March (2) is passed as 3.
               Utils.showDatePicker(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) { year, month, day ->
                   val cal = Calendar.getInstance()
                   cal.set(Calendar.YEAR, year!!)
                   cal.set(Calendar.MONTH, month!!)
                   cal.set(Calendar.DAY_OF_MONTH, day!!)
                   val dayTime = cal.toFirstOfDay().timeInMillis
                   // The chosen day is compared at its toFirstOfDay value, so today is accepted
                   // and any later day is rejected with a toast.
                   if (dayTime > System.currentTimeMillis())
                       Utils.showToast(requireActivity(), getString(R.string.error_time_must_be_earlier_than_current))
                   else
                       mViewModel.time.postValue(dayTime)
               }
           }
           R.id.spinner_patient -> {
                val intent = Intent(requireActivity(), FindPatientActivity::class.java)
                // The selected day goes to the patient search, or 0L when none is set.
                intent.putExtra("current_day_time", mViewModel.time.value ?: 0L)
                startActivityForResult(intent, 16)
           }
           R.id.btn_search -> {
               // No arguments are passed; the selections remain in the activity-scoped view model.
               NavHostFragment.findNavController(this).navigate(R.id.action_findAssignmentFragment_to_assignmentInfoFragment)
           }
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16 is the request code used when opening FindPatientActivity
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // Read only for request code 16 with RESULT_OK; the patient is null when the intent or
            // its extra is missing.
            val patientSelected = data?.getParcelableExtra<HNPatientInformation>("patient_info")
            mViewModel.selectedPatient.postValue(patientSelected)
        }
    }
}
