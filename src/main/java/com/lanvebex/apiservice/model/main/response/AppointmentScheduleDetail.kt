/*
 * Wraps one AppointmentScheduleData in results and forwards the remaining constructor values to
 * BaseResponse in that class's parameter order.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class AppointmentScheduleDetail(
    appVersion: String?,
    errors: ErrorData?,
    var results: AppointmentScheduleData?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors)
