/*
 * Response whose results hold one company's category list; status goes to BaseResponse before
 * token, unlike this constructor's order.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetAllCategoryService(
    appVersion: String?,
    errors: ErrorData?,
    var results: GetAllCategoryServiceData?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors)
