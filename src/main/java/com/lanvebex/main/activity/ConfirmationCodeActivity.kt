/*
 * Shows one appointment's confirmation details, all built from intent extras: date and time,
 * doctor, patient, booking code, test type, address and a status label. Missing extras fall back
 * to 0 or empty text, so the screen still renders, with an epoch date and blank fields. The
 * booking code drives both sharing and a QR image, and neither is set up when the code is blank.
 */
package com.lanvebex.main.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R
import net.glxn.qrgen.android.QRCode
import java.util.Date

class ConfirmationCodeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation_code)
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.toolbar).setOnClickLeftIconListener { onBackPressed() }

        // The time is epoch milliseconds, which is what Date takes. With no extra it is 0, so the
        // screen shows the epoch date and time.
        val currentDayTime = intent?.getLongExtra("current_day_time", 0L) ?: 0L
        val doctor = intent?.getStringExtra("doctor") ?: ""
        val bookingCode = intent?.getStringExtra("booking_code") ?: ""
        val patientName = intent?.getStringExtra("name_patient") ?: ""
        val phone = intent?.getStringExtra("phone_number") ?: ""
        val status = intent?.getIntExtra("status", 0) ?: 0
        val role = intent?.getIntExtra("current_role", 0) ?: 0
        val address = intent?.getStringExtra("address") ?: ""
        val testType = intent?.getStringExtra("test_type") ?: ""
        val date = Date(currentDayTime)

        // "dd/M" pads the day but not the month, so 5 March shows as 05/3. "H:mm" likewise gives
        // 9:05, with no leading zero on the hour.
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_date).text = TimeUtils.dateFormat(date, "dd/M")
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_day_of_week).text = TimeUtils.getDayOfWeek(this, date)
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_hour).text = TimeUtils.dateFormat(date, "H:mm")
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_doctor_name).text =
            if (doctor.isBlank()) getString(R.string.txt_random) else doctor
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_patient_name).text =
            getString(R.string.format_patient_name, patientName)
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_booking_code).text =
            getString(R.string.format_confimation_code, bookingCode)
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_code).text =
            getString(R.string.msg_send_comfirm_code)
        // Both code text views share one listener, which passes the booking code and phone to
        // Utils.shareTextViaIntent. With a blank code, no listener is set on either view.
        if (!bookingCode.isBlank()) {
            val listener = View.OnClickListener {
                Utils.shareTextViaIntent(this, bookingCode, phone)
            }
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_code).setOnClickListener(listener)
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_booking_code).setOnClickListener(listener)
        }
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_type).text = testType
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_address).text = address
        // Status: 1 = cancelled, 3 = received, anything else = pending
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_status).text = when (status) {
            3 -> getString(R.string.txt_appointment_received)
            1 -> {
                // For a cancelled appointment, role 3 picks the patient-cancelled text and every
                // other role the doctor-cancelled one.
                if (role == 3) getString(R.string.txt_appointment_patient_cancelled)
                else getString(R.string.txt_appointment_doctor_cancelled)
            }
            else -> getString(R.string.txt_appointment_pending)
        }
        // The background follows the same status cases as the label above. A new status must
        // therefore be added to both when blocks, or label and colour will disagree.
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_status)
            .setBackgroundResource(
                when (status) {
                    3 -> R.drawable.bg_appointment_status_received
                    1 -> R.drawable.bg_appointment_status_cancel
                    else -> R.drawable.bg_appointment_status_pending
                }
            )

        if (!bookingCode.isBlank()) {
            // The QR is square, its side in pixels taken from the img_qr_code_size dimension, and
            // it encodes only the booking code text.
            val qrSize = resources.getDimensionPixelSize(R.dimen.img_qr_code_size)
            val qrCodeBitmap = QRCode.from(bookingCode).withSize(qrSize, qrSize).bitmap()
            findViewById<AppCompatImageView>(com.lanvebex.application.R.id.img_qr_code)
                .setImageBitmap(qrCodeBitmap)
        }
    }
}
