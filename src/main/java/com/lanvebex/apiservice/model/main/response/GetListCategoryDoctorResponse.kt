/*
 * Wraps doctor category entries in results, an ArrayList that callers may replace because it is a
 * var, and the remaining values go to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetListCategoryDoctorResponse(
        appVersion: String?,
        errors: ErrorData?,
        var results: ArrayList<GetListCategoryDoctorData>?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = errors
)
