/*
 * Shows a doctor's profile, passed as a parcelable "doctor" extra, and lets the user book with
 * that doctor. Every view is set up inside the null check, including the toolbar back action and
 * the booking button. Without the extra the layout stays unbound and those controls have no
 * listeners.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.smedic365.android.R

class DoctorInformationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_info)
        val doctor = intent?.getParcelableExtra<GetListCategoryDoctorData>("doctor")
        doctor?.let {
            // Sex: 2 = female, 1 = male
            findViewById<AppCompatImageView>(com.lanvebex.application.R.id.img_avatar).setImageResource(
                when {
                    // Any other sex value, null included, falls through to the default avatar.
                    it.sex == 2 -> R.drawable.ic_avt_female
                    it.sex == 1 -> R.drawable.ic_avt_male
                    else -> R.drawable.ic_default_avatar
                }
            )
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_doctor_name).text = it.userFullname.orEmpty()
            // A null rate shows as zero stars.
            findViewById<AppCompatRatingBar>(com.lanvebex.application.R.id.rating_bar).rating = it.rate?.toFloat() ?: 0f
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_doctor_info).text = it.description.orEmpty()
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_business_process).text = it.positionHistory.orEmpty()
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_degree).text = it.experienceHistory.orEmpty()
            findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener { onBackPressed() }
            // The same doctor object is forwarded under the same "doctor" key, so
            // MakingAppointmentActivity receives exactly what this screen was given.
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_make_appointment).setOnClickListener (
                SafeOnClickListener { _ ->
                    startActivity(
                        Intent(this, MakingAppointmentActivity::class.java)
                            .putExtra("doctor", it)
                    )
                }
            )
        }
    }
}
