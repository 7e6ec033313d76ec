/*
 * Shows a centered modal with an appointment's patient, doctor, service, time and address, and
 * reports a confirm tap to an optional listener. It builds its window and texts the same way as
 * the appointment confirmation dialog, once in onCreate, but it has no price line and no payment
 * button. Only btn_confirm is handled, and any other clicked id does nothing.
 */
package com.lanvebex.reserve.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.lanvebex.application.databinding.DialogDeleteAppointmentBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ConfirmDeleteAppointmentDialog(
    private val activity: Activity,
    var patientName: String?,
    var doctorSignature: String?,
    var serviceName: String?,
    var time: Long?,
    var hospitalAddress: String?,
    var role: Int,
    var listener: OnActionClickListener? = null
) : Dialog(activity), View.OnClickListener {
    /**
     * Only valid after onCreate has run; earlier access throws.
     */
    private lateinit var mBinding: DialogDeleteAppointmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_delete_appointment, null, false
        )
        setContentView(mBinding.root)
        mBinding.onClick = this

        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = it.attributes
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            // Leaves Utils.dpToPx(activity, 32) of the display width unused, so with a 720 px
            // display and a return of 56 the dialog is 664 px wide.
            params.width = displayMetrics.widthPixels - Utils.dpToPx(activity, 32)
            it.attributes = params
            it.setGravity(Gravity.CENTER)
        }

        mBinding.patientName = patientName
        // Blank or null signatures show the txt_random string instead.
        mBinding.tvDoctor.text =
            activity.getString(R.string.format_doctor_name_2, if (doctorSignature.isNullOrBlank()) activity.getString(R.string.txt_random) else doctorSignature)
        mBinding.tvExaminationService.text =
            activity.getString(R.string.format_service, serviceName)

        val dateFormat = SimpleDateFormat("HH:mm EEEE, dd/MM/yyyy")
        // time is given in seconds
        val date = Date((time ?: 0L) * 1000)
        // A null time maps to 0 ms; otherwise seconds are multiplied by 1000, so 1_700_000_000
        // becomes 1_700_000_000_000.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Weekday text comes from Utils.getDayOfWeek using Calendar's 1 to 7 day value, placed
        // between the HH:mm time and the dd/MM/yyyy date.
        mBinding.tvExaminationTime.text = TimeUtils.dateFormat(date, "HH:mm") + " " +
                Utils.getDayOfWeek(activity, calendar.get(Calendar.DAY_OF_WEEK)) + ", " +
                TimeUtils.dateFormat(date, "dd/MM/yyyy")

        mBinding.tvHospitalAddress.text = hospitalAddress

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes the dialog before notifying, so a null listener just dismisses.
            R.id.btn_confirm -> {
                dismiss()
                listener?.onClickConfirm()
            }
        }
    }

    interface OnActionClickListener {
        fun onClickConfirm()
    }
}
