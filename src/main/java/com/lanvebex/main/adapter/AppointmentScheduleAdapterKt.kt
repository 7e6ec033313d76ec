/*
 * Supplies a DiffUtil item callback for AppointmentSchedule lists: items match when their id is
 * equal, and they count as unchanged when five display fields are equal.
 */
@file:JvmName("AppointmentScheduleAdapterKt")

package com.lanvebex.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvebex.apiservice.interfaces.AppointmentSchedule

val appointmentDiffCallback = object : DiffUtil.ItemCallback<AppointmentSchedule>() {

    override fun areItemsTheSame(
        oldItem: AppointmentSchedule,
        newItem: AppointmentSchedule
    ) = oldItem.id == newItem.id

    // Fields outside these five, such as any status, are ignored, so a change only there is not
    // reported as a content change and no rebind follows.
    override fun areContentsTheSame(
        oldItem: AppointmentSchedule,
        newItem: AppointmentSchedule
    ) = oldItem.let {
        it.time == newItem.time &&
                it.address == newItem.address &&
                it.code == newItem.code &&
                it.doctorName == newItem.doctorName &&
                it.typeAppointment == newItem.typeAppointment
    }
}
