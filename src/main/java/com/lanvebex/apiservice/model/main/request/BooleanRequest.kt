/*
 * Adds a mutable, nullable Boolean results field to BaseResponse, which receives the other four
 * constructor values.
 */
package com.lanvebex.apiservice.model.main.request

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class BooleanRequest(
    appVersion: String?,
    error: ErrorData?,
    results: Boolean?,
    status: Boolean?,
    token: String?
) : BaseResponse(
    appVersion, status, token, error
) {
    var results: Boolean? = results
}
