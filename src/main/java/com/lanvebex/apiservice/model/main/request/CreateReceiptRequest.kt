/*
 * Holds receipt object ids and a bank, nested under a non-null results property.
 */
package com.lanvebex.apiservice.model.main.request

import com.lanvebex.apiservice.model.login.response.Bank

import java.util.ArrayList

class CreateReceiptRequest(val results: Results) {
    class Results(
        val object_ids: ArrayList<String>,
        val bank: Bank
    )
}
