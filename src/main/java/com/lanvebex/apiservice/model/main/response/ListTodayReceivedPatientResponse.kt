/*
 * Wraps the list of patients received today together with the shared response fields.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

/**
 * results is a nullable var, so callers must check for null and may replace it.
 */
class ListTodayReceivedPatientResponse(appVersion: String?,
                                       errors: ErrorData?,
                                       var results: List<HNPatientInformation>?,
                                       status: Boolean?, token: String?) :
        BaseResponse(appVersion, status, token, errors)
