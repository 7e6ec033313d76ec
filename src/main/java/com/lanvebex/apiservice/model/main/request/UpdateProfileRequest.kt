/*
 * Models a profile-update request body whose nullable results property holds the profile fields;
 * the three company properties map to snake_case keys through SerializedName, while the rest use
 * their own names as keys.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.SpecialistModel
import java.util.ArrayList

data class UpdateProfileRequest(
  val results: UpdateProfileData?
) {
  /**
   * Callers must pass the first eight properties to the constructor, while the later ones default
   * to null.
   */
  data class UpdateProfileData(
    val user_fullname: String?,
    val user_signature: String?,
    val sex: Int?,
    val phone_number: String?,
    val birthday: Long?,
    val medical_history: String?,
    val allergy: String?,
    val address: String?,

    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("company_code") var companyCode: String? = null,

    var is_register: Int? = null,
    val services: ArrayList<SpecialistModel>? = null,

    var patient_id: Int? = null,
    var rate: Int? = null,
    var email: String? = null,
    var user_name: String? = null

  )
}
