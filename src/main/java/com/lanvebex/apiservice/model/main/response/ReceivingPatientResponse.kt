/*
 * Adds a booking code to the shared response envelope.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

/**
 * The first four parameters only pass through to BaseResponse; bookingCode alone is a property
 * here, which Gson fills from the "booking_code" key.
 */
class ReceivingPatientResponse(
    appVersion: String?,
    status: Boolean?,
    token: String?,
    error: ErrorData?,
    @SerializedName("booking_code") var bookingCode: String?
) : BaseResponse(
    appVersion, status, token, error
)
