/*
 * Groups customer number, receipt id and app data, all non-null strings, under results.
 */
package com.lanvebex.apiservice.model.main.request

class MomoRequest(
    val results: Results
) {
    class Results(
        val customer_number: String,
        val receipt_id: String,
        val app_data: String
    )
}
