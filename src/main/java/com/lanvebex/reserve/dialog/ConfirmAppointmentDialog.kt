/*
 * Shows a centered modal with an appointment's patient, doctor, service, time, address and price,
 * and passes button taps to an optional listener. The constructor values are read only in
 * onCreate, which the platform runs once when the dialog is first created, so changing the var
 * fields after that does not refresh the views. Each button dismisses the dialog before calling
 * its listener method. When role is 1 the payment button and its divider are hidden, so only the
 * confirm callback can fire.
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

import com.lanvebex.application.databinding.DialogConfirmAppointmentBinding
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ConfirmAppointmentDialog(
    private val activity: Activity,
    var patientName: String?,
    var doctorSignature: String?,
    var serviceName: String?,
    var time: Long?,
    var hospitalAddress: String?,
    var price: Long?,
    var role: Int,
    var listener: OnActionClickListener? = null
) : Dialog(activity), View.OnClickListener {
    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogConfirmAppointmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_confirm_appointment, null, false
        )
        setContentView(mBinding.root)
        // The layout's click bindings call onClick below, which picks the action by view id.
        mBinding.onClick = this

        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // setLayout makes both sizes wrap content; the width is then replaced by a computed
            // pixel value while the height stays wrapped.
            it.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = it.attributes
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            // Full display width minus Utils.dpToPx(activity, 32); for example, if that call
            // returns 84 on a 1080 px wide display, the dialog is 996 px wide.
            params.width = displayMetrics.widthPixels - Utils.dpToPx(activity, 32)
            it.attributes = params
            it.setGravity(Gravity.CENTER)
        }

        mBinding.patientName = patientName
        // A null or blank signature falls back to the txt_random string, so the doctor line is
        // never left empty.
        mBinding.tvDoctor.text =
            activity.getString(R.string.format_doctor_name_2, if (doctorSignature.isNullOrBlank()) activity.getString(R.string.txt_random) else doctorSignature)
        mBinding.tvExaminationService.text =
            activity.getString(R.string.format_service, serviceName)

        val dateFormat = SimpleDateFormat("HH:mm EEEE, dd/MM/yyyy")
        // time is given in seconds
        val date = Date((time ?: 0L) * 1000)
        // A null time becomes 0, which shows the epoch; a value of 1_700_000_000 becomes
        // 1_700_000_000_000 ms.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The text is built in three parts so the weekday comes from Utils.getDayOfWeek, fed
        // Calendar's 1 (Sunday) to 7 (Saturday) value for the device's default time zone.
        mBinding.tvExaminationTime.text = TimeUtils.dateFormat(date, "HH:mm") + " " +
                Utils.getDayOfWeek(activity, calendar.get(Calendar.DAY_OF_WEEK)) + ", " +
                TimeUtils.dateFormat(date, "dd/MM/yyyy")

        mBinding.tvHospitalAddress.text = hospitalAddress
        // A null price is shown as a formatted 0.
        mBinding.tvPriceExamination.text = Utils.formatPrice(activity, price ?: 0L)

        if (role == 1) {
            mBinding.btnPayment.visibility = View.GONE
            mBinding.functionDivider.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Dismissing first means the listener runs with the dialog already closed; with no
            // listener set, the tap only closes it.
            R.id.btn_payment -> {
                dismiss()
                listener?.onClickPayment()
            }
            R.id.btn_confirm -> {
                dismiss()
                listener?.onClickConfirm()
            }
        }
    }

    interface OnActionClickListener {
        fun onClickPayment()

        fun onClickConfirm()
    }
}
