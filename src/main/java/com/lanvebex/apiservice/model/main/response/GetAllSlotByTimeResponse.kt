/*
 * Wraps a nullable list of slot data, while appVersion, status, token and errors pass straight to
 * the BaseResponse constructor.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetAllSlotByTimeResponse(
        appVersion: String?,
        errors: ErrorData?,
        var results: ArrayList<GetAllSlotByTimeData>?,
        status: Boolean?,
        token: String?
) : BaseResponse(appVersion = appVersion, status = status, token = token, errors = errors)
