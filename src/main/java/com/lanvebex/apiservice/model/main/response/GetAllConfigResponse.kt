/*
 * Configuration response that keeps results itself and passes appVersion, status, token and errors
 * to BaseResponse in that order.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetAllConfigResponse(
    appVersion: String?,
    status: Boolean?,
    errors: ErrorData?,
    var results: GetAllConfigResponseData?,
    token: String?
) : BaseResponse(appVersion, status, token, errors)
