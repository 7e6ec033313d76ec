/*
 * Shows appointment records as rows in a RecyclerView, one data-bound row layout per item.
 * onCreateViewHolder inflates that layout, and onBindViewHolder fills in the date, time, doctor,
 * code, patient, status badge and cancel-button visibility from listData at the given position.
 * Clicks on the code and on the row's buttons look up the item by the holder's position at the
 * moment of the click. Button clicks go to the listener, and a code click shares the code through
 * Utils. listData is a public var that is read on every bind and click, so whoever edits it must
 * notify the adapter.
 */
package com.lanvebex.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.application.databinding.ItemAppointmentScheduleBinding
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Date

class AppointmentScheduleAdapter(
    var listData: ArrayList<AppointmentScheduleData>,
    private var onActionClickAppointmentListener: OnActionClickAppointmentListener
) : RecyclerView.Adapter<AppointmentScheduleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(var binding: ItemAppointmentScheduleBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_appointment_schedule,
            parent,
            false
        )
        /**
         * The cast holds only while item_appointment_schedule generates
         * ItemAppointmentScheduleBinding; inflating another layout here would throw
         * ClassCastException.
         */
        return ViewHolder(binding as ItemAppointmentScheduleBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listData[position]
        val context = holder.binding.root.context

        // A null time falls back to 0L, the epoch start, so the row still shows a date and hour
        // instead of failing.
        val date = Date(data.time ?: 0L)
        holder.binding.apply {

            tvDate.text = TimeUtils.dateFormat(date, "dd/M")
            tvDayOfWeek.text = TimeUtils.getDayOfWeek(context, date)
            tvHour.text = TimeUtils.dateFormat(date, "H:mm")

            // A null, empty or whitespace-only name shows the txt_random string in its place.
            tvDoctorName.text = data.doctorName.let {
                if (it.isNullOrBlank()) context.getString(R.string.txt_random) else it
            }

            // A missing code is still passed through the format string, as an empty argument.
            tvAppointmentCode.text =
                context.getString(R.string.format_confimation_code, data.code ?: "")
            tvAppointmentType.text = data.typeAppointment ?: ""

            tvAddress.text = data.branchName ?: ""

            tvPatientName.text =
                context.getString(R.string.format_patient_name, data.patientName ?: "")


            // Status 1: cancelled, 2: pending, 3: received; cancelled role 3: patient
            tvAppointmentStatus.apply {
                // Any status outside 1 to 3, null included, gets the pending text, and the
                // background below does the same.
                text = when (data.status) {
                    1 -> {
                        // Inside status 1, only cancelledRole 3 gives the patient text; every
                        // other role, null included, shows the doctor text.
                        if (data.cancelledRole == 3) context.getString(R.string.txt_appointment_patient_cancelled)
                        else context.getString(R.string.txt_appointment_doctor_cancelled)
                    }
                    2 -> context.getString(R.string.txt_appointment_pending)
                    3 -> context.getString(R.string.txt_appointment_received)
                    else -> context.getString(R.string.txt_appointment_pending)
                }
                setBackgroundResource(
                    when (data.status) {
                        1 -> R.drawable.bg_appointment_status_cancel
                        2 -> R.drawable.bg_appointment_status_pending
                        3 -> R.drawable.bg_appointment_status_received
                        else -> R.drawable.bg_appointment_status_pending
                    }
                )
            }

            // For example, status 2 with isInPast() false leaves the button visible, while status
            // 1 hides it whatever the time.
            val isVisibleCancelButton =
                data.status == 1 || data.isInPast()
            btnCancelAppointment.visibility =
                if (isVisibleCancelButton) View.GONE else View.VISIBLE

            // The divider copies the button's visibility, so it hides along with the button.
            lastDivider.visibility = btnCancelAppointment.visibility

            tvAppointmentCode.setOnClickListener {

                // The position is -1 while the row is unbound or being removed, and it can pass
                // the list size after an edit that has not been notified; reading it at click time
                // means a moved row acts on its current item.
                if (holder.adapterPosition < 0 || itemCount <= holder.adapterPosition) return@setOnClickListener

                val code = listData[holder.adapterPosition].code ?: ""
                // With a blank code nothing is shared.
                if (code.isBlank()) return@setOnClickListener
                val phoneNumber = listData[holder.adapterPosition].phoneNumber
                Utils.shareTextViaIntent(context, code, phoneNumber.orEmpty())
            }
            // This one listener serves every clickable view the layout binds to it and dispatches
            // by view id, so ids not listed below do nothing.
            holder.binding.setOnClick(SafeOnClickListener { v ->

                if (holder.adapterPosition < 0 || listData.size <= holder.adapterPosition) return@SafeOnClickListener

                // This re-reads the item at click time rather than using the data captured at
                // bind, which may no longer belong to this row.
                val data = listData[holder.adapterPosition]
                when (v.id) {
                    R.id.btn_call ->
                        onActionClickAppointmentListener.onClickCall(data)
                    R.id.btn_cancel_appointment ->
                        onActionClickAppointmentListener.onClickCancel(data)
                    R.id.btn_scan_qr_code ->
                        onActionClickAppointmentListener.onClickQrCode(data)
                    R.id.btn_send_message ->
                        onActionClickAppointmentListener.onClickSendMessage(data)
                }
            })
        }
    }


}
