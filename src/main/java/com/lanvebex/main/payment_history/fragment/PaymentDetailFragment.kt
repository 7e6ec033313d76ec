/*
 * Shows the details of one payment taken from the "bill" argument: its bill number, payment time,
 * patient details and a list of receipts. Patient details come from either of two LiveData fields
 * on a view model shared with the activity, and both observers write the same text views. The root
 * view is cached and reused, so onActivityCreated can run again over the same views. Text fields
 * and observers are set up on every run, but the list adapter is built only on the first run.
 * Tapping a receipt that has services opens the services screen with those services.
 */
package com.lanvebex.main.payment_history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.adapter.PaymentDetailAdapter
import com.lanvebex.main.payment_history.viewmodel.PaymentHistoryViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_payment_detail.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PaymentDetailFragment : BaseFragment() {
    private lateinit var mAdapter: PaymentDetailAdapter
    private val mViewModel by sharedViewModel<PaymentHistoryViewModel>()
    private val userRepository by inject<UserRepository>()

    /**
     * Kept after the first inflate so that returning from the services screen reuses the same
     * views, along with the list and adapter already attached to them.
     */
    private var fragmentView: View? = null

    /**
     * Set once the adapter is attached, so later onActivityCreated calls over the cached view do
     * not build a new one.
     */
    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_payment_detail, container, false)
        }
        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val data = arguments?.getParcelable<PaymentHistoryResponse.PaymentHistoryData>("bill")

        tv_medical_code.visibility = View.GONE
        // If both sources emit, whichever emitted last decides what the patient fields show; null
        // values are ignored.
        mViewModel.selectedPatient.observe(viewLifecycleOwner, Observer { patientInformation ->
            if (patientInformation != null) {
                setPatientInfo(
                    patientInformation.patientFullName
                        ?: "", patientInformation.phoneNumber
                        ?: "", patientInformation.birthday
                        ?: 0.toLong(), patientInformation.sex ?: 0
                )
            }

        })
        mViewModel.selectedPatientRecord.observe(viewLifecycleOwner, Observer { patientInformation ->
            if (patientInformation != null) {
                setPatientInfo(
                    patientInformation.patientFullname
                        ?: "", patientInformation.phoneNumber
                        ?: "", patientInformation.birthday
                        ?: 0.toLong(), patientInformation.sex ?: 0
                )
            }

        })
        tvBill.text = getString(
            R.string.format_bill_number,
            data?.receipt_id ?: ""
        )
        (data?.created_at?.toLong() ?: 0.toLong()).let {
            tvDate.text =
                getString(R.string.format_payment_date, TimeUtils.dateFormat(Date(it * 1000), "HH:mm dd/MM/yyyy"))
        }

        layout_top.setPadding(
            layout_top.paddingStart,
            layout_top.paddingTop,
            layout_top.paddingEnd,
            0
        )
        // Everything above runs on each call, and everything below runs only once per cached view.
        if (isInitialized) return
        isInitialized = true
        list_bill.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = PaymentDetailAdapter(
            requireContext(),
            data?.receipts ?: arrayListOf(),
            userRepository.selectedRole.value as? Int ?: 0,
            data?.receiptKind ?: 0
        ) {
            // A receipt with null or empty services ignores the tap.
            if (it.services.isNullOrEmpty().not()) {
                NavHostFragment.findNavController(this).navigate(R.id.action_paymentDetailFragment_to_detailServicesFragment3,
                    Bundle().apply {
                        putParcelableArrayList("service", (it.services ?: arrayListOf()))
                    })
            }
        }
        list_bill.adapter = mAdapter
    }

    private fun setPatientInfo(
        patientFullName: String,
        phoneNumber: String,
        birthDay: Long,
        sex: Int
    ) {
        tv_patient_name.text = patientFullName
        val calendar = Calendar.getInstance()
        // read the timestamp in UTC, then switch the calendar to the local zone
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // birthDay is in seconds, like created_at, and 0 means the epoch.
        calendar.time = Date(birthDay * 1000)
        calendar.timeZone = TimeZone.getDefault()
        tv_phone_number.text = phoneNumber
        // Age and date of birth are both taken from the same calendar, so they always agree.
        tv_age.text = Utils.getAge(requireContext(), calendar)
        tv_date_of_birth.text = TimeUtils.dateFormat(calendar.time, "dd/MM/yyyy")
        tv_gender.text = Utils.getGender(requireContext(), sex)
    }
}
