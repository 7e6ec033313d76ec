/*
 * Carries disease history entries in a mutable results list and passes appVersion, status, token
 * and errors unchanged to the BaseResponse constructor.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetDiseaseHistoryResponse(
        appVersion: String?,
        errors: ErrorData?,
        var results: ArrayList<GetDiseaseHistoryData>?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = errors
)
