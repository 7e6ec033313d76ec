/*
 * Models a patient lookup response: BaseResponse keeps the status fields, and results holds one
 * GetPatientInfoData or null.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class GetPatientInfoByIdResponse(
  appVersion: String?,
  errors: ErrorData?,
  results: GetPatientInfoData?,
  status: Boolean?,
  token: String?
) : BaseResponse(appVersion, status, token, errors) {

  var results: GetPatientInfoData? = results
}
