/*
 * Holds one doctor's profile as parsed by Gson from a list response, and can be passed between
 * Android components as a Parcelable. Fields without @SerializedName use their property name as
 * the JSON key. Two computed properties build display strings from the nested lists. They join
 * service category names and company names with "・", and recompute on every read, so they reflect
 * the mutable lists as they are at that moment.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.login.response.RoleModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetListCategoryDoctorData(

        @SerializedName("user_name")
        var userName: String?,

        @SerializedName("user_fullname")
        var userFullname: String?,

        @SerializedName("user_signature")
        var userSignature: String?,

        var sex: Int?,

        @SerializedName("phone_number")
        var phoneNumber: String?,

        @SerializedName("medical_history")
        var medicalHistory: String?,

        var email: String?,

        var birthday: Long?,

        var allergy: String?,

        var services: ArrayList<SpecialistModel>?,

        var description: String?,

        @SerializedName("position_history")
        var positionHistory: String?,

        @SerializedName("examination_history")
        var examinationHistory: String?,

        @SerializedName("experience_history")
        var experienceHistory: String?,

        @SerializedName("user_info_at_company")
        var infoAtCompany: ArrayList<InfoAtCompany>?,

        var rate: Int?

) : Parcelable {

    /**
     * Example: category names "A", null, "  ", "B" give "A・B". Null and blank names are skipped,
     * and a null or empty services list yields "".
     */
    val specialist: String
        get() {
            val specialist = StringBuilder()
            services?.forEach { specialistModel ->
                specialistModel.serviceCategoryName.orEmpty().let {
                    if (it.isNotBlank()) {
                        // The separator goes before every kept name except the first, so the
                        // result never starts or ends with "・".
                        if (specialist.isNotEmpty()) specialist.append("・")
                        specialist.append(it)
                    }
                }
            }
            return specialist.toString()
        }

    /**
     * Uses the same skip-and-join rule as specialist, applied to companyName.
     */
    val workAddress: String
        get() {
            val workAddress = StringBuilder()
            this.infoAtCompany?.forEach { workAddressModel ->
                workAddressModel.companyName.orEmpty().let {
                    if (it.isNotBlank()) {
                        if (workAddress.isNotEmpty()) workAddress.append("・")
                        workAddress.append(it)
                    }
                }
            }
            return workAddress.toString()
        }

    /**
     * Holds one entry per company linked to this user. Every field is nullable, so a missing JSON
     * key leaves it null.
     */
    @Parcelize
    data class InfoAtCompany(
            @SerializedName("company_id")
            var companyId: Int?,

            @SerializedName("company_code")
            var companyCode: String?,

            @SerializedName("company_name")
            var companyName: String?,

            var email: String?,

            @SerializedName("patient_id")
            var patientId: Int?,

            var roles: ArrayList<RoleModel>?,

            @SerializedName("user_fullname")
            var userFullname: String?,

            @SerializedName("user_id")
            var userId: Int?,

            @SerializedName("user_name")
            var userName: String?,

            @SerializedName("user_signature")
            var userSignature: String?,

            var lat: Double?,

            var long: Double?,

            var from: Long?,

            var to: Long?
    ) : Parcelable
}
