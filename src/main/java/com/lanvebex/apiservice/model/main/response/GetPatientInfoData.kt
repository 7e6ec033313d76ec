/*
 * Holds a patient id, company phone number and nullable SMS flag, mapped from snake_case JSON
 * keys.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName

class GetPatientInfoData (
  @SerializedName("patient_id")
  var patientId: Long,
  @SerializedName("phone_number_at_company")
  var phoneNumber: String,
  @SerializedName("send_sms")
  var sendSms: Boolean?)
