/*
 * Shows a confirmation screen for a single appointment, built from navigation arguments once the
 * activity exists. onCreateView only inflates the layout, and onActivityCreated fills every field
 * from the parsed arguments: date and time, names, type, address and a status label with matching
 * background. When the appointment code is not blank, tapping the code texts shares it, and the
 * code is also drawn as a QR image.
 */
package com.lanvebex.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Date
import kotlinx.android.synthetic.main.fragment_confirmation_code.view.*
import net.glxn.qrgen.android.QRCode

class ConfirmationCodeFragment : Fragment() {

    /**
     * Assigned in onActivityCreated, so reading it earlier throws an uninitialized-property
     * exception.
     */
    private lateinit var appointmentArg: ConfirmationCodeFragmentArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_confirmation_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Requires the fragment to have been created with an arguments bundle; without one the
        // non-null assertion throws.
        appointmentArg = ConfirmationCodeFragmentArgs.fromBundle(arguments!!)

        // The time argument is read as epoch milliseconds, so each label shows that instant in the
        // device's time zone.
        val date = Date(appointmentArg.time)
        view!!.tv_date.text = TimeUtils.dateFormat(date, "dd/M")
        view!!.tv_day_of_week.text = TimeUtils.getDayOfWeek(requireActivity(), date)
        view!!.tv_hour.text = TimeUtils.dateFormat(date, "H:mm")

        // A blank doctor name falls back to a generic string instead of leaving the label empty.
        view!!.tv_doctor_name.text = appointmentArg.doctorName.ifBlank { getString(R.string.txt_random) }
        view!!.tv_patient_name.text = getString(R.string.format_patient_name, appointmentArg.patientName)
        view!!.tv_booking_code.text = getString(R.string.format_confimation_code, appointmentArg.code)
        view!!.tv_appointment_code.text = getString(R.string.msg_send_comfirm_code)
        // Both code labels share one listener, which passes the code and the phone number to the
        // share helper.
        if (appointmentArg.code.isNotBlank()) {
            val onClickListener = View.OnClickListener {
                Utils.shareTextViaIntent(
                    requireContext(),
                    appointmentArg.code,
                    appointmentArg.phone
                )
            }
            view!!.tv_appointment_code.setOnClickListener(onClickListener)
            view!!.tv_booking_code.setOnClickListener(onClickListener)
        }
        view!!.tv_appointment_type.text = appointmentArg.type
        view!!.tv_address.text = appointmentArg.address
        // Status: 1 = cancelled, 2 = pending, 3 = received
        view!!.tv_appointment_status.text = when (appointmentArg.status) {
            1 -> {
                // A cancelledRole of 3 picks the patient-cancelled text; any other value picks the
                // doctor-cancelled text.
                if (appointmentArg.cancelledRole == 3) {
                    getString(R.string.txt_appointment_patient_cancelled)
                } else {
                    getString(R.string.txt_appointment_doctor_cancelled)
                }
            }
            2 -> {
                getString(R.string.txt_appointment_pending)
            }
            3 -> {
                getString(R.string.txt_appointment_received)
            }
            else -> {
                getString(R.string.txt_appointment_pending)
            }
        }

        // Uses the same status cases as the label above, so the text and its background stay in
        // step.
        view!!.tv_appointment_status.setBackgroundResource(
            when (appointmentArg.status) {
                1 -> {
                    R.drawable.bg_appointment_status_cancel
                }
                2 -> {
                    R.drawable.bg_appointment_status_pending
                }
                3 -> {
                    R.drawable.bg_appointment_status_received
                }
                else -> {
                    R.drawable.bg_appointment_status_pending
                }
            }
        )

        if (appointmentArg.code.isNotBlank()) {
            // The QR bitmap is square, with both sides set to the dimension resource converted to
            // pixels.
            val qrCodeSize = resources.getDimensionPixelSize(R.dimen.img_qr_code_size)
            val myBitmap = QRCode.from(appointmentArg.code).withSize(
                qrCodeSize,
                qrCodeSize
            ).bitmap()
            view!!.img_qr_code.setImageBitmap(myBitmap)
        }
    }
}
