package com.lanvebex.main.assign.adapter

import androidx.recyclerview.widget.DiffUtil

import com.lanvebex.apiservice.model.main.response.HNPatientInformation

/**
 * Rows are matched by bookingCode alone.
 */
val patientDiffCallback: DiffUtil.ItemCallback<HNPatientInformation> =
    object : DiffUtil.ItemCallback<HNPatientInformation>() {
        override fun areItemsTheSame(
            oldItem: HNPatientInformation,
            newItem: HNPatientInformation
        ): Boolean {
            return oldItem.bookingCode == newItem.bookingCode
        }

        override fun areContentsTheSame(
            oldItem: HNPatientInformation,
            newItem: HNPatientInformation
        ): Boolean {
            // Only these three fields count as content, so changes to any other field do not
            // rebind the row.
            return oldItem.birthday == newItem.birthday &&
                    oldItem.createdAt == newItem.createdAt &&
                    oldItem.avatar == newItem.avatar
        }
    }
