/*
 * Shows one patient's test results. The services come from the fragment arguments under
 * "list_test_result", and the patient details come from the activity-shared
 * DiseaseHistoryViewModel. The first service fills the doctor and implementation-date header.
 * Every service becomes a TestResultGroup in a RecyclerView whose groups all start expanded. The
 * synthetic view lookups in onActivityCreated depend on onCreateView having already returned the
 * bound layout.
 */
package com.lanvebex.main.disease_history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.apiservice.model.main.response.TestResultGroup
import com.lanvebex.application.databinding.FragmentTestResultBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.disease_history.adapter.TestResultAdapter
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.smedic365.android.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_test_result.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class TestResultFragment : Fragment() {
    private lateinit var mBinding: FragmentTestResultBinding
    /**
     * Obtained with Koin's sharedViewModel, so this instance is the one scoped to the host
     * activity and is shared with its other fragments.
     */
    private val mViewModel: DiseaseHistoryViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once, so a later onCreateView on the same fragment returns
        // the same root view instead of a fresh one.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_result, container, false)
            mBinding.lifecycleOwner = this
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or a missing key both give an empty list, which leaves the header
        // untouched and the result list empty.
        val list = arguments?.getParcelableArrayList<DiseaseService>("list_test_result") ?: ArrayList()

        val item: DiseaseService? = list.firstOrNull()

        if (item != null) {
            tv_doctor_name.text = getString(R.string.format_doctor_name_1, item.userSignature ?: "")
            // usedAtAction is multiplied by 1000 to turn seconds into milliseconds, so 1600000000
            // becomes 1600000000000. A null value falls back to 0, the epoch.
            tv_diagnosis_date.text =
                getString(R.string.format_implementation_date,
                    TimeUtils.dateFormat(Date(item.usedAtAction?.times(1000) ?: 0L), "HH:mm dd/MM/yyyy"))
        }

        mViewModel.selectedPatientRecord.value?.let {
            // A null or zero patientId shows the "not yet" text instead of the number.
            val strMedicalCode = if ((it.patientId ?: 0L) == 0L) getString(R.string.txt_not_yet)
                                 else it.patientId?.toString()
            setPatientInfo(it.patientFullname ?: "", it.sex, it.realBirthday, it.phoneNumber, strMedicalCode ?: "")
        }

        // This block runs after the record block, so when both are set, these values overwrite the
        // ones shown.
        mViewModel.selectedPatient.value?.let {
            val strMedicalCode = if (it.strMedicalCode.isNullOrBlank()) getString(R.string.txt_not_yet)
                                 else it.strMedicalCode
            setPatientInfo(it.patientFullName ?: "", it.sex, it.realBirthday, it.phoneNumber, strMedicalCode ?: "")
        }

        mBinding.listTestResult.layoutManager = LinearLayoutManager(requireActivity())
        // Null fields become empty strings or an empty list, so each TestResultGroup gets non-null
        // values.
        val listTestResultGroup = list.map { disease ->
            TestResultGroup(
                disease.serviceName ?: "",
                disease.url ?: "",
                disease.diagnosis ?: "",
                disease.conclusion ?: "",
                disease.serviceIcdString ?: "",
                disease.prescriptionString ?: "",
                disease.parameters ?: ArrayList()
            )
        }
        val adapter = TestResultAdapter(ArrayList(listTestResultGroup))
        // Expanding before the adapter is attached makes every group open on first display.
        adapter.expandAll()
        mBinding.listTestResult.adapter = adapter
    }

    /**
     * birthDay is passed straight to Date, so it must be in milliseconds. A null sex is sent to
     * getGender as 0.
     */
    private fun setPatientInfo(patientFullname: String, sex: Int?, birthDay: Long, phoneNumber: String?, strMedicalCode: String) {
        tv_patient_name.text = patientFullname
        tv_gender.text = Utils.getGender(requireActivity(), sex ?: 0)
        val date = Date(birthDay)
        tv_date_of_birth.text = TimeUtils.dateFormat(date, "dd/MM/yyyy")
        tv_age.text = Utils.getAge(requireContext(), Calendar.getInstance().apply { time = date })
        tv_phone_number.text = phoneNumber
        tv_medical_code.text = getString(R.string.format_medical_code, strMedicalCode)
    }
}
