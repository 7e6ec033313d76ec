/*
 * Wraps one Result with two non-null Int counts, total_notification and total_calendar; results
 * itself may be null, so check it first.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class CountNotificationResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: Result?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    class Result(
        val total_notification: Int,
        val total_calendar: Int
    )
}
