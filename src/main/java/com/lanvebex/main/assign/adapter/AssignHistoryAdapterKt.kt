/*
 * Defines the DiffUtil callback the history adapter pages with. Rows match by id, and a matched
 * row is redrawn only when one of the eight listed fields differs, so a change in any other field
 * leaves the old row on screen.
 */
@file:JvmName("AssignHistoryAdapterKt")

package com.lanvebex.main.assign.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvebex.apiservice.interfaces.AssignHistoryBill

val assignHistoryDiffUtil = object : DiffUtil.ItemCallback<AssignHistoryBill>() {
    override fun areItemsTheSame(
        oldItem: AssignHistoryBill,
        newItem: AssignHistoryBill
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: AssignHistoryBill,
        newItem: AssignHistoryBill
    ): Boolean {
        return oldItem.code == newItem.code &&
                oldItem.bookingCode == newItem.bookingCode &&
                oldItem.appointingRoom == newItem.appointingRoom &&
                oldItem.price == newItem.price &&
                oldItem.name == newItem.name &&
                oldItem.paymentState == newItem.paymentState &&
                oldItem.type == newItem.type &&
                oldItem.quantity == newItem.quantity
    }
}
