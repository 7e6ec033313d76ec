/*
 * Response model whose results flag comes alongside the app version, status, token and errors
 * handed up to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class SetNotificationStatus(
    appVersion: String?,
    errors: ErrorData?,
    status: Boolean?,
    token: String?,
    var results: Boolean?
) : BaseResponse(appVersion, status, token, errors)
