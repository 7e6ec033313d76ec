/*
 * Holds patient-intake fields for a request. Three properties get explicit snake_case keys through
 * SerializedName, and the others have no explicit key.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName

data class ReceivePatientRequestData(

    @SerializedName("patient_fullname")
    var patientFullname: String?,

    var sex: Int?,

    var birthday: Long?,

    @SerializedName("phone_number")
    var phoneNumber: String?,

    var address: String?,

    var symtom: String?,

    @SerializedName("is_orderded")
    var isOrderded: Int?

)
