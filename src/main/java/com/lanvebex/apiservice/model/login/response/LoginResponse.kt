/*
 * Login reply in the shared envelope, whose fields go to BaseResponse; results is declared
 * non-null, unlike GetUserInfoResponse.
 */
package com.lanvebex.apiservice.model.login.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class LoginResponse constructor(
    appVersion: String?,
    status: Boolean?,
    token: String?,
    error: ErrorData?,
    var results: LoginResponseData
) : BaseResponse(appVersion, status, token, error)
