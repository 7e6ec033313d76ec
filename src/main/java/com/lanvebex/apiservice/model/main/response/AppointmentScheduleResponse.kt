/*
 * Wraps a nullable list of AppointmentScheduleData in results; appVersion, status, token and
 * errors are forwarded to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class AppointmentScheduleResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: ArrayList<AppointmentScheduleData>?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors)
