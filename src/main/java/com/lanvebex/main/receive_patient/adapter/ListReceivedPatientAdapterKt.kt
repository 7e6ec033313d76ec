/*
 * Tells the paged adapter how to compare patient records: the booking code identifies an item, and
 * birthday, creation time and avatar decide whether its row is rebound. Changes to other fields
 * alone do not trigger a rebind.
 */
@file:JvmName("ListReceivedPatientAdapterKt")

package com.lanvebex.main.receive_patient.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvebex.apiservice.model.main.response.HNPatientInformation

val patientDiffCallback = object : DiffUtil.ItemCallback<HNPatientInformation>(){
    override fun areItemsTheSame(oldItem: HNPatientInformation, newItem: HNPatientInformation): Boolean {
        // Two records that both lack a booking code compare as the same item.
        return oldItem.bookingCode == newItem.bookingCode
    }

    override fun areContentsTheSame(oldItem: HNPatientInformation, newItem: HNPatientInformation): Boolean {
        return oldItem.birthday == newItem.birthday
                && oldItem.createdAt == newItem.createdAt
                && oldItem.avatar == newItem.avatar
    }
}
