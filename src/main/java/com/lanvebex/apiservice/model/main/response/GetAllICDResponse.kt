/*
 * Carries ICD data in a property named result, singular unlike its sibling responses, and forwards
 * the other four values to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetAllICDResponse(
        appVersion: String?,
        status: Boolean?,
        errors: ErrorData?,
        var result: ArrayList<GetAllICDData>?,
        token: String?
) : BaseResponse(appVersion = appVersion, status = status, token = token, errors = errors)
