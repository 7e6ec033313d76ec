/*
 * Shows one patient's details and disease history. Header fields come from the shared view model's
 * selected patient and patient record. The history list is rebuilt whenever the disease-history
 * result arrives, and tapping an entry opens a test-result or disease-detail screen. Expand and
 * collapse state is saved with the fragment and kept in a pending bundle. That bundle is applied
 * again once real data replaces the empty adapter.
 */
package com.lanvebex.main.disease_history.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.DiseaseHistoryGroup
import com.lanvebex.application.databinding.FragmentDiseaseHistoryDetailBinding
import com.lanvebex.base.utils.CustomTypefaceSpan
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.disease_history.adapter.DiseaseHistoryDetailAdapter
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_disease_history_detail.*
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

class DiseaseHistoryDetailFragment : Fragment() {

    /**
     * Kept for the whole fragment instance, so a recreated view reuses the same inflated root and
     * its already populated widgets.
     */
    private var mBinding: FragmentDiseaseHistoryDetailBinding? = null
    private var mAdapterDiseaseHistory : DiseaseHistoryDetailAdapter? = null
    private val mViewModel : DiseaseHistoryViewModel by sharedViewModel()
    private var selectedPatientId = 0L
    /**
     * Makes the setup in onActivityCreated run once per fragment instance, so header text, list
     * setup and the observer are not repeated when the view is recreated.
     */
    private var isInitialized = false
    /**
     * Holds restored adapter state until the first successful result rebuilds the adapter; without
     * it, the expand state saved before recreation would be lost when the data arrives.
     */
    private var pendingExpandState: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tạo binding chỉ một lần
        if (mBinding == null) {
            mBinding = FragmentDiseaseHistoryDetailBinding.inflate(inflater, container, false)
        }
        return mBinding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) return
        isInitialized = true
        // Both sources may be set. When they are, the record's values are written second and
        // replace the patient's values in the header.
        val patientInformation = mViewModel.selectedPatient.value
        if (patientInformation != null) {
            val name = patientInformation.patientFullName ?: ""
            var medicalCode = patientInformation.strMedicalCode
            // A null or blank code shows the "not yet" text instead.
            if(medicalCode.isNullOrBlank()){
                medicalCode = getString(R.string.txt_not_yet)
            }else{
                medicalCode = patientInformation.strMedicalCode
            }
            setPatientInfo(name, patientInformation.sex, patientInformation.realBirthday, patientInformation.phoneNumber, medicalCode ?: "")
        }
        val patientRecord = mViewModel.selectedPatientRecord.value
        if (patientRecord != null) {
            selectedPatientId = patientRecord.patientId?:0L
            var code: String?
            if((patientRecord.patientId ?: 0L) == 0L){
                code = getString(R.string.txt_not_yet)
            }else{
                code = patientRecord.patientId?.toString()
            }
            setPatientInfo(patientRecord.patientFullname ?: "", patientRecord.sex, patientRecord.realBirthday, patientRecord.phoneNumber, code ?: "")
        }
        ViewCompat.setNestedScrollingEnabled(list_disease_history, false)
        list_disease_history.layoutManager = LinearLayoutManager(requireActivity())
        // Disabling change animations keeps an updated row, such as one being expanded, from
        // cross-fading.
        if (list_disease_history.itemAnimator is SimpleItemAnimator) {
            (list_disease_history.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Attaches an empty adapter straight away, so the list has an adapter and restored state
        // has a target before any data arrives.
        initAdapter(arrayListOf())
        mViewModel.responseGetDiseaseHistory.observe(this, Observer {result ->
            when(result){
                is ApiResult.Success -> {
                    val listData = result.data.results ?: arrayListOf()
                    // Each result entry is wrapped in its own group, and a new adapter replaces
                    // the old one, which resets expansion to the first item.
                    initAdapter(arrayListOf<DiseaseHistoryGroup>().apply { listData.forEach { add (DiseaseHistoryGroup(it))}})
                    // The pending state is applied once and then cleared, so later results keep
                    // the default expansion.
                    pendingExpandState?.let { mAdapterDiseaseHistory?.onRestoreInstanceState(it) }
                    pendingExpandState = null
                }
                is ApiResult.Error -> {
                    // A blank error message falls back to a fixed string resource.
                    val message = if (result.message!!.isBlank())
                        getString(R.string.error_confirm_phonenumber) else result.message
                    Utils.showToast(requireContext(), message!!)
                }
            }
        })
    }

    private fun setPatientInfo(fullName: String, sex: Int?, birthday: Long, phoneNumber: String?, medicalCode: String) {
        tv_patient_name.text = fullName

        tv_gender.text = Utils.getGender(requireActivity(), sex?:0)

        // The birthday is epoch milliseconds; the same instant gives both the dd/MM/yyyy text and
        // the Calendar used for the age.
        val dateObject = Date(birthday)
        val calendarDoB = Calendar.getInstance()
        calendarDoB.time = dateObject
        tv_date_of_birth.text = TimeUtils.dateFormat(dateObject, "dd/MM/yyyy")

        tv_age.text = Utils.getAge(requireContext(), calendarDoB)

        tv_phone_number.text = phoneNumber

        val code = getString(R.string.format_medical_code, medicalCode)
        val spannableString = SpannableStringBuilder(code)
        // Both spans cover only the last medicalCode.length characters, which relies on the format
        // string ending with the code. For example, "Code: ABC" has 9 characters and the code has
        // 3, so characters 6 to 9 get the medium font and the colour.
        spannableString.setSpan(
            CustomTypefaceSpan(
                "", ResourcesCompat.getFont(
                    requireContext(),
                    R.font.roboto_medium
                )
            ), spannableString.length - medicalCode.length, spannableString.length,
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_48
                )
            ),
            spannableString.length - medicalCode.length,
            spannableString.length,
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_medical_code.text = spannableString

    }

    private fun initAdapter(listData: ArrayList<DiseaseHistoryGroup>) {
        mAdapterDiseaseHistory = DiseaseHistoryDetailAdapter(
            listData,
        ) { item ->
            val service = item.services?.firstOrNull()
            // Only the first service decides the destination, and all of the item's services are
            // passed on. An item with no services ignores the tap.
            if (service != null) {
                when (service.serviceCategoryParentId) {
                    // Category parent id 3 goes to the test-result screen under one bundle key;
                    // every other id goes to disease detail under a different key.
                    3 -> NavHostFragment.findNavController(this).navigate(R.id.action_diseaseHistoryDetailFragment_to_testResultFragment,
                        Bundle().apply { putParcelableArrayList("list_test_result", item.services?: arrayListOf())  })
                    else -> NavHostFragment.findNavController(this).navigate(R.id.action_diseaseHistoryDetailFragment_to_diseaseDetailFragment,
                        Bundle().apply { putParcelableArrayList("service", item.services?: arrayListOf()) })
                }
            }
        }
        list_disease_history.adapter = mAdapterDiseaseHistory
        // Called after attaching, so a freshly built list opens with its first group expanded.
        mAdapterDiseaseHistory?.expandFirst()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter writes its own expand state into the fragment's saved bundle.
        mAdapterDiseaseHistory?.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores onto the adapter that exists now, which is still empty at this point, and keeps
        // the bundle so it can be applied again after data loads.
        mAdapterDiseaseHistory?.onRestoreInstanceState(savedInstanceState)
        pendingExpandState = savedInstanceState
    }

}
