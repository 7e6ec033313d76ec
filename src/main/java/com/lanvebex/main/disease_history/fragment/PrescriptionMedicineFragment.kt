/*
 * Fills a prescription screen. Patient details come from the view model it shares with its host
 * activity, while doctor name, advice and the medicine list come from the "prescription" argument.
 * Both patient sources are checked in turn, and each one that is set writes the same header views
 * through setPatientInfo.
 */
package com.lanvebex.main.disease_history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.disease_history.adapter.ListMedicineAdapter
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.smedic365.android.R

import kotlinx.android.synthetic.main.fragment_prescription_medicine.view.*

import org.koin.android.viewmodel.ext.android.sharedViewModel

import java.util.Calendar
import java.util.Date

class PrescriptionMedicineFragment : Fragment() {
    /**
     * Scoped to the host activity through Koin, so it reads patient selections made by other
     * fragments of that activity.
     */
    private val mViewModel: DiseaseHistoryViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_prescription_medicine, container, false)

    /**
     * Runs after onCreateView, so the inflated view exists and the view!! calls below resolve.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // May be null; the doctor fields and medicine list are then left as the layout defines
        // them.
        val prescription = arguments?.getParcelable<DiseaseService>("prescription")

        mViewModel.selectedPatient.value?.let {
            // A null or blank code shows the "not yet" text instead.
            val medicalCode = if (it.strMedicalCode.isNullOrBlank()) getString(R.string.txt_not_yet) else it.strMedicalCode
            setPatientInfo(
                it.patientFullName.orEmpty(),
                it.sex,
                it.realBirthday,
                it.phoneNumber,
                medicalCode.orEmpty()
            )
        }
        // Runs after the selectedPatient block, so when both are set the record's values overwrite
        // the header.
        mViewModel.selectedPatientRecord.value?.let {
            // A null or zero id counts as no code; for example, id 0 shows "not yet" and id 1234
            // shows "1234".
            val medicalCode = if ((it.patientId ?: 0L) == 0L) getString(R.string.txt_not_yet) else it.patientId.toString()
            setPatientInfo(
                it.patientFullname.orEmpty(),
                it.sex,
                it.realBirthday,
                it.phoneNumber,
                medicalCode.orEmpty()
            )
        }

        view!!.list_prescription.layoutManager = LinearLayoutManager(requireActivity())
        ViewCompat.setNestedScrollingEnabled(view!!.list_prescription, false)

        prescription?.let {
            view!!.tv_doctor_name.text = getString(R.string.format_doctor_name_1, it.userSignature ?: "")
            view!!.tv_doctor_recommendation.text = it.advice ?: ""
            val listMedicineAdapter = ListMedicineAdapter(it.pharmas)
            view!!.list_prescription.adapter = listMedicineAdapter
        }
    }

    private fun setPatientInfo(
        patientFullname: String,
        sex: Int?,
        dOB: Long,
        phoneNumber: String?,
        medicalCode: String
    ) {
        view!!.tv_patient_name.text = patientFullname
        view!!.tv_gender.text = Utils.getGender(requireActivity(), sex ?: 0)
        // dOB is read as epoch milliseconds, as Date(long) expects.
        val date = Date(dOB)
        view!!.tv_date_of_birth.text = TimeUtils.dateFormat(date, "dd/MM/yyyy")
        // The age is derived from the same date shown as the birth date.
        view!!.tv_age.text = Utils.getAge(requireContext(), Calendar.getInstance().apply {
            time = date
        })
        view!!.tv_phone_number.text = phoneNumber
        view!!.tv_medical_code.text = getString(R.string.format_medical_code, medicalCode)

    }
}
