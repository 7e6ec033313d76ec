/*
 * Unlike the list variant, results holds a single ResultsConfigurationExamination and is a val, so
 * it cannot be reassigned, while the other values go to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetConfigurationExaminationResponse(
        appVersion: String?,
        errors: ErrorData?,
        val results: ResultsConfigurationExamination?,
        status: Boolean?,
        token: String?
) : BaseResponse(
        appVersion = appVersion,
        status = status,
        token = token,
        errors = errors
)
