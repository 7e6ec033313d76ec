/*
 * Read-only contract for a billed service entry, with default getters so implementers need not
 * supply a booking code or sub-services.
 */
package com.lanvebex.apiservice.interfaces

import com.lanvebex.apiservice.model.main.response.AssignHistory

interface AssignHistoryBill {
    val code: String
    val name: String
    val price: Long
    val type: String
    val quantity: Int
    val cancelledQuantity: Int
    val id: String?
    val appointingRoom: String
    val paymentState: Int
    val bookingCode: String?
        get() = ""
    /**
     * The default getter builds a new empty list on each read, so anything added to it is lost.
     */
    val subServices: ArrayList<AssignHistory.SubService>
        get() = arrayListOf()
}
