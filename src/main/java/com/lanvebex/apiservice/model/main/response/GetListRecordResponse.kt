/*
 * Types results as a read-only List of PatientRecord rather than an ArrayList, so entries cannot
 * be added through this reference.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetListRecordResponse(
        appVersion: String?,
        errors: ErrorData?,
        var results: List<PatientRecord>?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = errors
)
