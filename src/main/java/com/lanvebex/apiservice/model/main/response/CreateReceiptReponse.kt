/*
 * Wraps one Results value whose code is non-null while ip_address, receipt_id and amount may be
 * null; the constructor takes status before errors.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class CreateReceiptReponse(
    appVersion: String?,
    status: Boolean?,
    errors: ErrorData?,
    val results: Results?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    class Results(
        val code: String,
        val ip_address: String?,
        val receipt_id: String?,
        val amount: Int?
    )

}
