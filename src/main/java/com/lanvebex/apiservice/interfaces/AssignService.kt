/*
 * Read-only subset of AssignHistoryBill's fields, without its code, name or id.
 */
package com.lanvebex.apiservice.interfaces

interface AssignService {
    val price: Long
    val type: String
    val quantity: Int
    val appointingRoom: String
    val paymentState: Int
}
