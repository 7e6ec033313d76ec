package com.lanvebex.main.payment_history.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.databinding.FragmentPaymentHistoryBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.lanvebex.main.payment_history.adapter.PaymentHistoryAdapter
import com.lanvebex.main.payment_history.viewmodel.PaymentHistoryViewModel
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity
import com.smedic365.android.R
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject

/**
 * The bills of one day at the selected hospital for the chosen patient (role 1) or record (other
 * roles). A bill opens its detail screen, which reads the patient from the shared view model.
 */
class PaymentHistoryFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so PaymentDetailFragment's shared view model is this same instance.
     */
    private lateinit var mViewModel: PaymentHistoryViewModel

    private val userRepository: UserRepository by inject()

    private lateinit var mBinding: FragmentPaymentHistoryBinding

    private lateinit var mAdapter: PaymentHistoryAdapter

    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and reused, so returning from a bill shows the same list.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentPaymentHistoryBinding.inflate(inflater, container, false).apply {
                onClick = this@PaymentHistoryFragment
            }
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers and defaults are set only once per fragment instance.
        if (isInitialized) {
            return
        }
        isInitialized = true
        mViewModel = ViewModelProviders.of(requireActivity()).get(PaymentHistoryViewModel::class.java)

        mBinding.listAssignHistory.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = PaymentHistoryAdapter(arrayListOf()) { position ->
            // A stale position gives no bill, and nothing opens.
            mAdapter.getItem(position)?.let { bill ->
                NavHostFragment.findNavController(this).navigate(R.id.paymentDetailFragment, Bundle().apply {
                    putParcelable("bill", bill)
                })
            }
        }
        mBinding.listAssignHistory.adapter = mAdapter

        mViewModel.selectedHospital.observe(this, Observer {
            mBinding.spinnerHospital.text = it?.companyName ?: ""
        })
        // Both patient sources write the same label; search needs one of them.
        mViewModel.selectedPatient.observe(this, Observer {
            mBinding.spinnerPatient.text = it?.patientFullName ?: ""
            checkSearchEnable()
        })
        mViewModel.selectedPatientRecord.observe(this, Observer {
            mBinding.spinnerPatient.text = it?.patientFullname ?: ""
            checkSearchEnable()
        })
        mViewModel.selectedDate.observe(this, Observer {
            mBinding.spinnerTime.text = TimeUtils.dateFormat(Date(it), "dd/MM/yyyy")
        })
        mViewModel.networkState.observe(this, Observer {
            mBinding.progressbar.visibility = if (it == LoadingNetworkState.LOADING) View.VISIBLE else View.GONE
        })
        mViewModel.listBill.observe(this, Observer {
            val listBill = it ?: arrayListOf()
            mAdapter.submitData(listBill)
            mBinding.tvTotalPrice.text = Utils.formatPrice(requireContext(), listBill.sumOf { bill -> bill.final_price ?: 0L })
        })
        // For role 3 the user's own record becomes the selection.
        mViewModel.defaultPatient.observe(this, Observer {
            mViewModel.selectedPatientRecord.value = it
        })

        checkSearchEnable()
        mViewModel.selectedHospital.value = userRepository.getSelectedCompany()
        // The default date is the start of today.
        mViewModel.selectedDate.value = Calendar.getInstance().toFirstOfDay().timeInMillis
        if (userRepository.selectedRole.value == 3) {
            mViewModel.getDefaultPatient(
                userRepository.userInfo.value?.userName ?: "",
                userRepository.getSelectedUserInfoCompany()?.patientId ?: 0
            )
        }
    }

    private fun checkSearchEnable() {
        mBinding.btnSearch.isEnabled = mViewModel.selectedPatient.value != null || mViewModel.selectedPatientRecord.value != null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.spinner_time -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = mViewModel.selectedDate.value ?: 0
                // Calendar.MONTH is zero-based, so one is added for the picker.
                Utils.showDatePicker(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) { year, month, day ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.YEAR, year!!)
                    cal.set(Calendar.MONTH, month!!)
                    cal.set(Calendar.DAY_OF_MONTH, day!!)
                    mViewModel.selectedDate.value = cal.toFirstOfDay().timeInMillis
                }
            }
            R.id.spinner_patient -> {
                // Role 1 picks a patient received on the selected day; other roles pick a record.
                val intent = if (userRepository.selectedRole.value == 1) {
                    Intent(requireActivity(), FindPatientActivity::class.java).apply {
                        putExtra("current_day_time", mViewModel.selectedDate.value ?: 0L)
                    }
                } else {
                    Intent(requireActivity(), RecordsManagerActivity::class.java).apply {
                        putExtra("is_selecting", true)
                    }
                }
                // Request code 16 must match the check in onActivityResult.
                startActivityForResult(intent, 16)
            }
            R.id.btn_search -> {
                // A patient gives its reception code and id; a record only its patient id.
                mViewModel.searchHistory(
                    mViewModel.selectedDate.value ?: 0L,
                    mViewModel.selectedPatient.value?.bookingCode,
                    mViewModel.selectedPatientRecord.value?.patientId ?: mViewModel.selectedPatient.value?.patientId,
                    mViewModel.selectedHospital.value?.companyCode
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // The new choice replaces the other kind of selection.
            if (userRepository.selectedRole.value == 1) {
                data?.getParcelableExtra<HNPatientInformation>("patient_info")?.let {
                    mViewModel.selectedPatientRecord.value = null
                    mViewModel.selectedPatient.value = it
                }
            } else {
                data?.getParcelableExtra<PatientRecord>("patient_info")?.let {
                    mViewModel.selectedPatient.value = null
                    mViewModel.selectedPatientRecord.value = it
                }
            }
        }
    }
}
