/*
 * Binds appointment records to list rows in one of two modes chosen by isConfirm. The confirm mode
 * shows date, weekday, symptom and confirm/reject/message buttons. The appointment mode shows a
 * status badge, hospital and message/cancel buttons. onCreateViewHolder inflates a data-bound row,
 * onBindViewHolder fills it from listItem and sets each mode-dependent visibility, and the row's
 * click handler passes button taps to OnActionClickConfirmAppointmentListener with the bound
 * record. Changes to listItem or isConfirm show only after the RecyclerView is notified.
 */
package com.lanvebex.main.confirm_appointment_schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.application.databinding.ItemConfirmAppointmentScheduleBinding
import com.lanvebex.base.utils.TimeUtils
import com.smedic365.android.R
import java.util.Date

/**
 * isConfirm selects the row mode on every bind, and listItem is read by index on each bind.
 */
class ConfirmAppointmentAdapter(
    var context: Context,
    private var actionClickConfirmAppointmentListener: OnActionClickConfirmAppointmentListener,
    var listItem: ArrayList<AppointmentScheduleData>,
    var isConfirm: Boolean
) : RecyclerView.Adapter<ConfirmAppointmentAdapter.ViewHolder>() {

    var listCompanies: ArrayList<CompanyInformation> = arrayListOf()

    class ViewHolder(binding: ItemConfirmAppointmentScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Keeps the inflated binding so binds reach row views without lookups.
        var binding: ItemConfirmAppointmentScheduleBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the returned row itself.
        val binding = DataBindingUtil.inflate<ItemConfirmAppointmentScheduleBinding>(
            inflater,
            R.layout.item_confirm_appointment_schedule,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listItem[position]
        // start holds seconds, and multiplying by 1000 gives the milliseconds Date expects, so
        // start 90 becomes 90000 ms; a null start falls back to the epoch.
        val date = Date(1000 * (model.start ?: 0L))
        // Elvis binds tighter than the comparison, so this is (isVerified ?: 0) > 0, and a null
        // meta or flag reads as false.
        val status = model.meta?.isVerified ?: 0 > 0
        val isCheck = model.meta?.isUsed ?: 0 > 0
        holder.binding.apply {
            // Confirm mode leaves typeExamination and grDate visibility as inflated and shows the
            // date with the year on its own line plus the upper-cased weekday.
            if (isConfirm) {
                tvDate.text = TimeUtils.dateFormat(date, "dd/MM\nyyyy")
                tvDayOfWeek.text =
                    TimeUtils.getDayOfWeek(context, date).toUpperCase()
            } else {
                // Badge priority: verified beats cancelled, cancelled beats used, and anything
                // else reads as pending, so a record both verified and cancelled shows as
                // verified.
                typeExamination.visibility = View.VISIBLE
                grDate.visibility = View.GONE
                if (status) {
                    typeExamination.text = context.getString(R.string.txt_verified)
                    typeExamination.setBackgroundResource(R.drawable.bg_appointment_status_received)
                } else if  ((model.meta?.isCancelled ?: 0) > 0) {
                    typeExamination.setBackgroundResource(R.drawable.bg_examination_cancel)
                    // Only role 3 means the patient cancelled; any other role, including null,
                    // shows the doctor-cancel text.
                    if (model.cancelledRole == 3) {//người dùng hủy//patient cancelled
                        typeExamination.text = context.getString(R.string.txt_patient_cancel)
                    } else {
                        typeExamination.text = context.getString(R.string.txt_doctor_cancel)
                    }
                } else       //Người dùng đã khám //user has examined
                    if (isCheck) {
                        typeExamination.text = context.getString(R.string.txt_examined)
                        typeExamination.setBackgroundResource(R.drawable.bg_examined)
                    } else {
                        typeExamination.text = context.getString(R.string.txt_pending)
                        typeExamination.setBackgroundResource(R.drawable.bg_wait_for_examination)
                    }
            }
            patientName.text = model.meta?.patientFullname
            // Confirm mode pads the hour, e.g. 09:05, while appointment mode gives 9:05.
            tvHour.text = TimeUtils.dateFormat(date, if (isConfirm) "HH:mm" else "H:mm")

            // Confirm mode passes serviceName through even when null, while appointment mode
            // replaces null with empty text.
            val txtApointType = if (isConfirm) {
                model.meta?.serviceName
            } else {
                model.meta?.serviceName ?: ""
            }
            tvAppointmentType.text = txtApointType
            tvSymptom.text = model.meta?.symtom ?: ""
            tvHospital.text = model.meta?.companyName ?: ""
            // Both branches set each button and divider visibility explicitly, since a recycled
            // holder keeps whatever the previous record left.
            if (isConfirm) {
                //Page Xác nhận / Confirm page
                tvSymptom.visibility = View.VISIBLE
                tvHospital.visibility = View.GONE

                //cancelled or used
                if ((model.meta?.isCancelled ?: 0) > 0 || (model.meta?.isUsed ?: 0) > 0) {
                    btnReject.visibility = View.GONE
                    lineReject.visibility = View.GONE
                } else {
                    btnReject.visibility = View.VISIBLE
                    lineReject.visibility = View.VISIBLE
                }

                // Verified or cancelled rows swap confirm for messaging, and cancel is hidden in
                // this mode either way.
                if ((model.meta?.isVerified ?: 0) > 0 || (model.meta?.isCancelled ?: 0) > 0) {
                    //đã xác nhận hoặc đã hủy
                    //nhắn tin
                    btnSendMessage.visibility = View.VISIBLE
                    btnCancel.visibility = View.GONE
                    btnConfirm.visibility = View.GONE
                    lineConfirm.visibility = View.GONE
                    lineSendMessage.visibility = View.VISIBLE
                    lineCancel.visibility = View.GONE
                } else {
                    //Chưa xác nhận
                    lineConfirm.visibility = View.VISIBLE
                    btnConfirm.visibility = View.VISIBLE
                    lineSendMessage.visibility = View.GONE
                    btnSendMessage.visibility = View.GONE
                    lineCancel.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                }
            } else {
                //Page lịch hẹn / Appointment page
                tvSymptom.visibility = View.GONE
                tvHospital.visibility = View.VISIBLE
                lineConfirm.visibility = View.GONE
                lineReject.visibility = View.GONE
                btnConfirm.visibility = View.GONE
                btnReject.visibility = View.GONE

                lineSendMessage.visibility = View.VISIBLE
                // Cancel stays available until the appointment is used or cancelled, e.g. a
                // verified but unused one can still be cancelled.
                if ((model.meta?.isUsed ?: 0) > 0 || (model.meta?.isCancelled ?: 0) > 0) {
                    btnCancel.visibility = View.GONE
                    lineCancel.visibility = View.GONE
                } else {
                    btnCancel.visibility = View.VISIBLE
                    lineCancel.visibility = View.VISIBLE
                }
                btnSendMessage.visibility = View.VISIBLE
            }

            // A new listener is set on each bind, so it captures this bind's model; the row's
            // buttons report taps through this generated binding setter.
            setOnClick(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // adapterPosition is -1 once the holder is unbound or its item removed, so
                    // taps outside 0 until itemCount are dropped.
                    val holderPosition = holder.adapterPosition
                    val currentListSize: Int = itemCount
                    if (holderPosition < 0 || currentListSize <= holderPosition) {
                        return
                    }
                    when (p0?.id) {
                        R.id.btn_reject -> {
                            actionClickConfirmAppointmentListener.onClickReject(
                                model,
                                holderPosition
                            )
                        }
                        R.id.btn_confirm -> {
                            actionClickConfirmAppointmentListener.onClickConfirm(
                                model,
                                holderPosition
                            )
                        }
                        R.id.btn_call -> {
                            actionClickConfirmAppointmentListener.onClickCall(model)
                        }
                        R.id.btn_send_message -> {
                            actionClickConfirmAppointmentListener.onClickSendMessage(model)
                        }
                        R.id.btn_cancel -> {
                            actionClickConfirmAppointmentListener.onClickCancel(
                                model,
                                holderPosition
                            )
                        }
                    }
                }
            })

        }
    }
}
