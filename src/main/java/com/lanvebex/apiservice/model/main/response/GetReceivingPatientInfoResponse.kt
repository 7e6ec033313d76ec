/*
 * Models a receiving-patient response: BaseResponse keeps the status fields, and results holds one
 * HNPatientInformation or null.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetReceivingPatientInfoResponse(
  appVersion: String?,
  errors: ErrorData?,
  results: HNPatientInformation?,
  status: Boolean?,
  token: String?
) : BaseResponse(appVersion, status, token, errors) {

  var results: HNPatientInformation? = results
}
