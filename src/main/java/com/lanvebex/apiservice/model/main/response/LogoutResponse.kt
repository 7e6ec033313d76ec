/*
 * Carries a logout result flag, and always passes a null version and token to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class LogoutResponse(errors: ErrorData?, val results:Boolean,
                     status: Boolean?): BaseResponse(null, status, null, errors)
