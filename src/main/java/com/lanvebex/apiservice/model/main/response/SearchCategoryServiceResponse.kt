/*
 * Holds a search response listing MedicalService results, and its other four arguments go to
 * BaseResponse in a different order.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class SearchCategoryServiceResponse(
    appVersion: String?, errors: ErrorData?, var results: ArrayList<MedicalService>?,
    status: Boolean?, token: String?
) : BaseResponse(
    appVersion, status, token, errors
)
