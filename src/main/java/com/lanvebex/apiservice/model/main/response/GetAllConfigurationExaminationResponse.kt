/*
 * Wraps a list of examination configurations in results, while the error parameter reaches
 * BaseResponse as its errors argument together with appVersion, status and token.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetAllConfigurationExaminationResponse(
        appVersion: String?,
        error: ErrorData?,
        var results: ArrayList<ResultsConfigurationExamination>?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = error
)
