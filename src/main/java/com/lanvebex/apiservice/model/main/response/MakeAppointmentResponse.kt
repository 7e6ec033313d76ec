/*
 * Models the reply to an appointment booking: the four shared reply fields are passed up to
 * BaseResponse, and results adds the created record's data.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class MakeAppointmentResponse(
    appVersion: String?,
    status: Boolean?,
    token: String?,
    error: ErrorData?,
    var results: Result?
) : BaseResponse(appVersion, status, token, error) {

    /**
     * Gson maps the JSON keys _id and booking_code onto these two nullable properties.
     */
    data class Result(
        @SerializedName("_id")
        val id: String?,

        @SerializedName("booking_code")
        var bookingCode: String?
    )
}
