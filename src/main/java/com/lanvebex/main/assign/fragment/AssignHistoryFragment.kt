/*
 * Shows a paged list of assignments for a chosen day and patient record, where the user can open a
 * service's sub-services or pay. The day and the record live in the activity-shared
 * AssignViewModel. Each change to either updates a header picker and calls refreshList, which
 * builds the paged list the first time both are set and afterwards only re-queries it. A
 * fragment-scoped AssignHistoryViewModel finds a default record and remembers whether to jump to
 * payment; that jump fires once, on the first empty-state update that finds a payable row.
 */
package com.lanvebex.main.assign.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.databinding.FragmentAssignHistoryBinding
import com.lanvebex.application.databinding.HeaderAssignHistoryBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.main.assign.adapter.AssignHistoryAdapter
import com.lanvebex.main.assign.viewmodel.AssignHistoryViewModel
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity
import com.smedic365.android.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Roles 2 and 3: the assignments of one patient record on one day, with a pay button for the
 * payable ones. AssignActivity may pass "patient_info" (a PatientRecord, or an HNPatientInformation
 * for role 2) and "current_day_time" in ms; the screen then goes on to pay once the list shows
 * something payable.
 */
class AssignHistoryFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the selected day, record and patient are shared with its
     * other fragments.
     */
    private val mViewModel by sharedViewModel<AssignViewModel>()

    /**
     * Fragment-scoped; it is created in onActivityCreated.
     */
    private lateinit var mAssignHistoryViewModel: AssignHistoryViewModel

    private val userRepository: UserRepository by inject()

    private val apiRepository: ApiRepository by inject()

    private lateinit var mBinding: FragmentAssignHistoryBinding

    private lateinit var mHeaderBinding: HeaderAssignHistoryBinding

    private lateinit var mAdapter: AssignHistoryAdapter

    /**
     * The binding survives view re-creation, and this flag stops a second setup from adding
     * duplicate observers and a second adapter.
     */
    private var isInitialized = false
    /**
     * Set once refreshList has built the paged list and attached its observers.
     */
    private var isListInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and reused, so returning from the pay screen shows the same
        // list and pickers.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentAssignHistoryBinding.inflate(inflater, container, false)
            // Attaching to layoutHeader puts the header inside the fragment layout. Setting
            // onClick routes the spinner_time and spinner_patient clicks to onClick below.
            mHeaderBinding = HeaderAssignHistoryBinding.inflate(inflater, mBinding.layoutHeader, true).apply {
                onClick = this@AssignHistoryFragment
            }
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers and the list are set up only once per fragment instance.
        if (isInitialized) {
            return
        }
        isInitialized = true
        // The repository is assigned right after creation, before getDefaultPatient below uses it.
        mAssignHistoryViewModel = ViewModelProviders.of(this).get(AssignHistoryViewModel::class.java)
        mAssignHistoryViewModel.apiRepository = apiRepository

        mBinding.listAssignHistory.layoutManager = LinearLayoutManager(requireActivity())
        // A missing role is passed as 0. History rows cannot be deleted here.
        mAdapter = AssignHistoryAdapter(
            userRepository.selectedRole.value ?: 0,
            listener = object : AssignHistoryAdapter.OnClickItemListener {
                override fun onClickItem(position: Int) {
                    // If the list or the item is null, subServices falls back to empty and the
                    // click does nothing.
                    val bill = mAdapter.currentList?.snapshot()?.get(position)
                    val subServices = bill?.subServices ?: arrayListOf()
                    if (subServices.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("service_name", bill?.name)
                        bundle.putParcelableArrayList("service", subServices)
                        NavHostFragment.findNavController(this@AssignHistoryFragment).navigate(
                            R.id.action_assignHistoryFragment_to_detailServicesFragment2,
                            bundle
                        )
                    }
                }

                override fun onClickDelete(position: Int) {
                }
            })
        mBinding.listAssignHistory.adapter = mAdapter

        // selectedDate holds milliseconds at midnight; the header shows it as dd/MM/yyyy.
        mViewModel.selectedDate.observe(this, Observer {
            mHeaderBinding.spinnerTime.text = TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
            refreshList()
        })
        mViewModel.selectedPatientRecord.observe(this, Observer {
            // A null record clears the picker text; refreshList then returns early because it
            // needs a record.
            mHeaderBinding.spinnerPatient.text = it?.patientFullname ?: ""
            refreshList()
        })
        // The record found for the given patient becomes the selection.
        mAssignHistoryViewModel.defaultPatient.observe(this, Observer {
            // Writing the shared record fires the observer above, which fills the picker and
            // refreshes the list.
            mViewModel.selectedPatientRecord.value = it
        })

        mViewModel.shouldReloadAssignHistory.observe(this, Observer<Boolean> {
            if (it == true) {
                // Reset first, so one true value triggers one reload.
                mViewModel.shouldReloadAssignHistory.postValue(false)
                // Invalidating the data source makes the paged list load again; if no list exists
                // yet, nothing happens.
                mViewModel.listAssignHistory.value?.dataSource?.invalidate()
            }
        })

        mBinding.btnPay.setOnClickListener {
            // Payable rows are collected at click time from whatever is loaded.
            goToPayAssign(getPayableAssigns())
        }

        // The day starts at midnight; without a given day it is today.
        val patientInfo = arguments?.getParcelable<Parcelable>("patient_info")
        // A missing argument and 0 both mean that no day was given.
        val currentDayTime = arguments?.getLong("current_day_time", 0L) ?: 0L
        // This fires the date observer, but refreshList waits until a record is set as well.
        mViewModel.selectedDate.value = Calendar.getInstance().apply {
            if (currentDayTime > 0) timeInMillis = currentDayTime
        }.toFirstOfDay().timeInMillis
        when (patientInfo) {
            is PatientRecord -> {
                // The flag is set before the record, so the first list update that shows a payable
                // row triggers the move to payment.
                mAssignHistoryViewModel.shouldGoToPayAssign = true
                mViewModel.selectedPatientRecord.value = patientInfo
            }
            is HNPatientInformation -> {
                // The patient's record is looked up among the user's records.
                mAssignHistoryViewModel.shouldGoToPayAssign = true
                // The patient stays selected until a record picked in onActivityResult clears it.
                mViewModel.selectedPatient.value = patientInfo
                // A missing patient id is sent as 0.
                mAssignHistoryViewModel.getDefaultPatient(
                    userRepository.userInfo.value?.userName ?: "",
                    patientInfo.patientId ?: 0
                )
            }
            else -> {
                // Role 3 starts with the user's own record.
                if (userRepository.selectedRole.value == 3) {
                    mAssignHistoryViewModel.getDefaultPatient(
                        userRepository.userInfo.value?.userName ?: "",
                        userRepository.getSelectedUserInfoCompany()?.patientId ?: 0
                    )
                }
            }
        }
    }

    /**
     * The paged list is built once both a day and a record are known; later changes only re-query
     * it.
     */
    private fun refreshList() {
        // Without both values nothing is built. A day set before the record is not lost, because
        // the record's observer calls this again.
        if (mViewModel.selectedDate.value == null || mViewModel.selectedPatientRecord.value == null) {
            return
        }
        if (isListInitialized) {
            // The list already exists, so it is only re-queried with the new day or record.
            mViewModel.updateListAssignInput()
            return
        }
        isListInitialized = true
        // initListAssign runs once, before the four observers are attached, so each observer is
        // added a single time.
        mViewModel.initListAssign()
        mViewModel.listAssignHistory.observe(this, Observer {
            mAdapter.submitList(it)
        })
        mViewModel.isLoadingListAssign.observe(this, Observer {
            mBinding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        mViewModel.errorLoadingAssign.observe(this, Observer {
            Utils.showToast(
                requireActivity(),
                if (it.isNullOrBlank()) getString(R.string.msg_fail_to_load_list_patient) else it
            )
        })
        mViewModel.isEmptyAssigns.observe(this, Observer {
            // A null value counts as not empty.
            val isEmpty = it == true
            mBinding.tvNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
            mBinding.layoutBottom.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // Only rows already loaded into the adapter's snapshot are counted.
            val listAssign = getPayableAssigns()
            mBinding.btnPay.isEnabled = listAssign.isNotEmpty()
            if (mAssignHistoryViewModel.shouldGoToPayAssign && listAssign.isNotEmpty()) {
                // The flag is cleared before navigating, so later updates do not open the pay
                // screen again.
                mAssignHistoryViewModel.shouldGoToPayAssign = false
                goToPayAssign(listAssign)
            }
        })
    }

    private fun getPayableAssigns(): ArrayList<AssignHistory> {
        val assigns = ArrayList<AssignHistory>()
        mAdapter.currentList?.snapshot()?.forEach {
            // Rows of other types and unpayable rows are skipped; for example, three loaded rows
            // with one payable give a list of one.
            if (it is AssignHistory && it.canBePaid()) {
                assigns.add(it)
            }
        }
        return assigns
    }

    private fun goToPayAssign(listAssign: ArrayList<AssignHistory>) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("bill", listAssign)
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_assignHistoryFragment_to_payAssignFragment, bundle)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.spinner_time -> {
                val calendar = Calendar.getInstance()
                // When no day is set, 0 ms is used as the starting point.
                calendar.timeInMillis = mViewModel.selectedDate.value ?: 0
                // Calendar.MONTH is zero-based, so one is added for the picker.
                Utils.showDatePicker(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) { year, month, day ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, year!!)
                    cal.set(Calendar.MONTH, month!!)
                    cal.set(Calendar.DAY_OF_MONTH, day!!)
                    // The picked date is moved to midnight like the initial day, and the write
                    // fires the date observer.
                    mViewModel.selectedDate.value = cal.toFirstOfDay().timeInMillis
                }
            }
            R.id.spinner_patient -> {
                val intent = Intent(requireActivity(), RecordsManagerActivity::class.java).apply {
                    putExtra("is_selecting", true)
                }
                // Request code 16 must match the check in onActivityResult.
                startActivityForResult(intent, 16)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // A missing extra, or one of another type, changes nothing.
            data?.getParcelableExtra<PatientRecord>("patient_info")?.let {
                // A chosen record replaces a patient given by the caller.
                mViewModel.selectedPatient.value = null
                // This fires the record observer, which updates the picker and the list.
                mViewModel.selectedPatientRecord.value = it
            }
        }
    }
}
