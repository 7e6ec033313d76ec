/*
 * Wraps one Result describing a user: whether they are registered and have a password, plus a
 * domain and a mode string.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class CheckUserExistResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: Result?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    data class Result(
        val has_password: Boolean?,
        val is_registered: Boolean?,
        val domain: String?,
        val mode: String?
    )
}
