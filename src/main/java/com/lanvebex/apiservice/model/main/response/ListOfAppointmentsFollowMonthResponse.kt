/*
 * Response for a month's appointments, holding the appointment list and handing its other fields
 * to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

/**
 * Arguments are reordered for BaseResponse, so status and token go before error.
 */
class ListOfAppointmentsFollowMonthResponse(appVersion: String?, error: ErrorData?, val results: ArrayList<ListOfAppointmentsResponse.AppointmentModel>, status: Boolean?, token: String?
) : BaseResponse(appVersion, status, token, error)
