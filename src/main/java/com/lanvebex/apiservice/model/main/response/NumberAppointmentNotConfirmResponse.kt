/*
 * Carries the server's count of appointments not yet confirmed inside the shared BaseResponse
 * envelope.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class NumberAppointmentNotConfirmResponse constructor(
    appVersion: String?,
    errors: ErrorData?,
    results: Result?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    var results: Result? = null

    init {
        this.results = results
    }

    /**
     * The total_calendar key fills totalCalendar; when the key is absent, the value is null.
     */
    data class Result(
        @SerializedName("total_calendar")
        var totalCalendar: Int?
    )

}
