/*
 * Shows one disease-history entry: a patient header and an expandable list of examination groups,
 * one group per `DiseaseService` passed in the "service" argument. The header comes from the
 * shared `DiseaseHistoryViewModel`, from its selected patient and/or selected patient record.
 * Clicking a prescription in the list navigates to the prescription screen with that item. The
 * binding is inflated once and reused, and `isInitialized` makes the one-time setup in
 * `onActivityCreated` run only once per fragment instance, so views filled earlier keep their
 * content when the view is returned again.
 */
package com.lanvebex.main.disease_history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.apiservice.model.main.response.ExaminationDetailGroup
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.R
import com.lanvebex.application.databinding.FragmentDiseaseDetailBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.disease_history.adapter.ExaminationDetailAdapter
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import java.util.Calendar
import java.util.Date
import org.koin.android.viewmodel.ext.android.sharedViewModel

class DiseaseDetailFragment : Fragment() {
    
    /**
     * Inflated only on the first `onCreateView`; later calls return the same root, so text and
     * adapter set earlier remain on screen.
     */
    private var mBinding: FragmentDiseaseDetailBinding? = null
    private val mViewModel: DiseaseHistoryViewModel by sharedViewModel()
    private lateinit var mAdapter: ExaminationDetailAdapter

    /**
     * Set on the first `onActivityCreated`; later calls return at once, since the reused view is
     * already populated.
     */
    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentDiseaseDetailBinding.inflate(inflater, container, false)
        }
        return mBinding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (isInitialized) return
        isInitialized = true

        val services = arguments?.getParcelableArrayList<DiseaseService>("service")
        // Signature and date come only from the first service; a missing or empty list gives an
        // empty signature and a date of 0.
        val signature = services?.firstOrNull()?.userSignature.orEmpty()
        // usedAtAction is converted from seconds to milliseconds
        val implementationDate = services?.firstOrNull()?.usedAtAction?.times(1000) ?: 0L

        (mViewModel.selectedPatient.value as? HNPatientInformation)?.let {
            // The header comes from whichever selection matches its expected type; a selection of
            // another type is skipped.
            setPatientInfo(
                it.patientFullName.orEmpty(),
                it.sex ?: 0,
                it.realBirthday,
                it.phoneNumber.orEmpty(),
                it.strMedicalCode,
                signature,
                implementationDate
            )
        }

        (mViewModel.selectedPatientRecord.value as? PatientRecord)?.let {
            // This runs after the patient block, so when both selections match, the record's
            // values overwrite the fields. Here the numeric `patientId` serves as the medical
            // code.
            setPatientInfo(
                it.patientFullname.orEmpty(),
                it.sex ?: 0,
                it.realBirthday,
                it.phoneNumber.orEmpty(),
                it.patientId?.toString().orEmpty(),
                signature,
                implementationDate
            )
        }

        requireView().findViewById<RecyclerView>(R.id.list_detail).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Each service is wrapped in its own group. Missing arguments produce an empty list, not a
        // crash.
        mAdapter = ExaminationDetailAdapter(
            ArrayList(services?.map { ExaminationDetailGroup(it) } ?: emptyList()),
            onClickSeePrescription = { item ->
                Bundle().apply {
                    // The clicked item travels under the key "prescription". Inside `apply`,
                    // `this` is the Bundle, so it is the Bundle that is passed to `navigate`.
                    putParcelable("prescription", item)
                    NavHostFragment.findNavController(this@DiseaseDetailFragment)
                        .navigate(
                            com.smedic365.android.R.id.action_diseaseDetailFragment_to_prescriptionMedicineFragment, this
                        )
                }
            }
        )

        requireView().findViewById<RecyclerView>(R.id.list_detail).apply {
            adapter = mAdapter
        }
        // Called after the adapter is attached, so every group starts expanded.
        mAdapter.expandAll()
    }

    /**
     * Writes each value into a view found by id on every call, so a second call simply replaces
     * the first call's text.
     */
    private fun setPatientInfo(
        patientFullname: String,
        sex: Int?,
        birthDay: Long,
        phoneNumber: String,
        patientId: String? ,
        doctorName: String?,
        implementationDate: Long?
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_patient_name).text = patientFullname

        requireView().findViewById<AppCompatTextView>(R.id.tv_gender).text =
            Utils.getGender(requireActivity(), sex ?: 0)

        // `birthDay` is treated as milliseconds since the epoch.
        val date = Date(birthDay)

        requireView().findViewById<AppCompatTextView>(R.id.tv_birth_day).text =
            TimeUtils.dateFormat(date, "dd/MM/yyyy")

        // The age is derived from a Calendar set to the same birth date shown above.
        requireView().findViewById<AppCompatTextView>(R.id.tv_age).text =
            Utils.getAge(requireContext(), Calendar.getInstance().apply { time = date })

        requireView().findViewById<AppCompatTextView>(R.id.tv_phone_number).text = phoneNumber

        // A null or blank id shows the `txt_not_yet` text instead; for example, "" becomes that
        // text, while "123" stays "123".
        val code = patientId.takeUnless { it.isNullOrBlank() } ?: getString(com.smedic365.android.R.string.txt_not_yet)

        requireView().findViewById<AppCompatTextView>(R.id.tv_patient_id).text =
            getString(com.smedic365.android.R.string.format_medical_code, code)
        
        requireView().findViewById<AppCompatTextView>(R.id.tv_doctor_name).text = 
            getString(com.smedic365.android.R.string.format_doctor_did, doctorName.orEmpty())

        // A null date falls back to 0, the epoch, formatted like "HH:mm dd/MM/yyyy" in the
        // device's default zone.
        requireView().findViewById<AppCompatTextView>(R.id.tv_date).text = getString(
            com.smedic365.android.R.string.format_implementation_date,
            TimeUtils.dateFormat(Date(implementationDate ?: 0L), "HH:mm dd/MM/yyyy")
        )
    }
}
