/*
 * Wraps the user info payload in the shared response envelope, whose fields go to BaseResponse;
 * results may be null.
 */
package com.lanvebex.apiservice.model.login.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetUserInfoResponse constructor(
    appVersion: String?,
    status: Boolean?,
    token: String?,
    error: ErrorData?,
    var results: GetUserInfoData?
): BaseResponse(appVersion, status, token, error)
