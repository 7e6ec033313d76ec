/*
 * Holds a patient's profile as read from JSON, and can be handed between Android components as a
 * Parcelable; realBirthday turns a null birthday into 0 rather than failing, and
 * toHNPatientInformation copies a subset of fields into another model.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PatientRecord(
        @SerializedName("_id") var id: String?,
        var avatar: String?,
        @SerializedName("user_name") var userName: String?,
        var birthday: Long?,
        var sex: Int?,
        @SerializedName("patient_fullname") var patientFullname: String?,
        @SerializedName("phone_number") var phoneNumber: String?,
        var address: String?,
        @SerializedName("company_id") var companyId: Int?,
        @SerializedName("company_code") var companyCode: String?,
        @SerializedName("company_name") var companyName: String?,
        var email: String?,
        @SerializedName("patient_id") var patientId: Long?,
        @SerializedName("medical_history") var medicalHistory: String?,
        var allergy: String?,
        @SerializedName("access_token") var accessToken: String?,
        @SerializedName("medical_code") var medicalCode: String?,
        @SerializedName("in_patient") var inPatient: Int?
) : Parcelable {
    // Birthday is stored in seconds; this gives milliseconds.
    val realBirthday: Long
        get() = (birthday ?: 0L) * 1000

    fun toHNPatientInformation(): HNPatientInformation {
        // Arguments are positional, so same-typed neighbours could swap silently if the
        // constructor order changes; birthday goes across in seconds, not realBirthday
        // milliseconds.
        return HNPatientInformation(
                birthday, sex, patientFullname, phoneNumber, address, "",
                0L, "", 0, 0L, "", medicalCode, inPatient, patientId, ""
        )
    }
}
