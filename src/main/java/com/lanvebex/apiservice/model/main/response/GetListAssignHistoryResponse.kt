/*
 * Holds a nullable list of AssignHistory entries as results, and the four envelope values are
 * forwarded by name to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetListAssignHistoryResponse(
        appVersion: String?,
        errors: ErrorData?,
        var results: ArrayList<AssignHistory>?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = errors
)
