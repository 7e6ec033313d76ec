/*
 * Shows one patient's revenue detail for a time range: onCreate reads the range and a parcelable
 * patient summary from the launching intent, fills the header, and asks RevenueReportViewModel for
 * that patient's service lines. The answer comes back through the view model's
 * revenuePatientResult LiveData. A successful, non-empty list becomes a PatientServiceAdapter on
 * rvItem. The request is sent before the observer is attached, but LiveData still hands an
 * already-set value to an observer when it becomes active.
 */
package com.lanvebex.main.payment_history.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.CustomTypefaceSpan
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.adapter.PatientServiceAdapter
import com.lanvebex.main.viewmodel.RevenueReportViewModel
import com.smedic365.android.R

import kotlinx.android.synthetic.main.activity_payment_detail.*

import java.util.Calendar
import java.util.Date

class PaymentDetailActivity : BaseActivity() {

    private lateinit var viewModel: RevenueReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_detail)
        viewModel = ViewModelProviders.of(this)
            .get(RevenueReportViewModel::class.java)
        tool_bar.setOnClickLeftIconListener {
            finish()
        }
        // Missing extras default to 0L and are passed to the view model unchanged.
        val from = intent?.getLongExtra("from", 0L) ?: 0L
        val to = intent?.getLongExtra("to", 0L) ?: 0L
        val patientInfo =
            intent?.getParcelableExtra<RevenueGroupResult.RevenuePatient>("patient_info")
        // Without patient_info nothing is requested, and the header keeps its layout defaults.
        patientInfo?.let { item ->
            tv_total_price.text = Utils.formatPrice(this, item.finalPrice ?: 0L)
            // A missing id becomes 0. That 0 is still sent in the request, but the header shows
            // the no-medical-code text instead; id 1234 would show "1234".
            val patientId = item.patientId?.toLong() ?: 0L
            viewModel.getRevenuePatient(patientId, from, to)
            val code = if (patientId != 0L) patientId.toString() else getString(R.string.no_medical_code)
            // The summary has no birth date or phone, so 0 and "" are passed; the views for date
            // of birth and age are hidden anyway.
            setPatientInfo(
                item.patientName ?: "",
                item.sex ?: 0,
                0,
                "",
                code
            )
        }
        rvItem.layoutManager = LinearLayoutManager(this)
        viewModel.revenuePatientResult.observe(this, Observer {
            if (it is ApiResult.Success) {
                // A null results list counts as empty. An empty list leaves rvItem without an
                // adapter, and errors are ignored.
                val result = (it.data as RevenuePatientResult).results ?: ArrayList()
                if (result.isNotEmpty()) {
                    rvItem.adapter = PatientServiceAdapter(this, result)
                }
            } else if (it is ApiResult.Error) {

            }
        })
    }

    /**
     * Fills the patient header. The medical code is styled separately from the label around it.
     */
    private fun setPatientInfo(
        patientFullname: String,
        sex: Int?,
        birthDay: Long,
        phoneNumber: String,
        strMedicalCode: String
    ) {
        tv_patient_name.text = patientFullname
        tv_gender.text = Utils.getGender(this, sex ?: 0)
        val date = Date(birthDay)
        val calendar = Calendar.getInstance()
        calendar.time = date
        tv_date_of_birth.visibility = View.GONE
        tv_age.visibility = View.GONE
        tv_phone_number.text = phoneNumber
        // The spans cover the last strMedicalCode.length characters, which is right only if the
        // format string ends with the code. For example, in "Code: 1234" (length 10) both spans
        // cover indices 6 to 10.
        val stringBuilder = SpannableStringBuilder(getString(R.string.format_medical_code, strMedicalCode))
        stringBuilder.setSpan(
            CustomTypefaceSpan(
                "",
                ResourcesCompat.getFont(this, R.font.roboto_medium)
            ),
            stringBuilder.length - strMedicalCode.length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the style, while text
        // appended at its end does not.
        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_48)),
            stringBuilder.length - strMedicalCode.length,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_medical_code.text = stringBuilder
    }

}
