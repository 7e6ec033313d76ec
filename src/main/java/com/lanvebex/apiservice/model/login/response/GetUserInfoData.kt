/*
 * Holds the user profile returned by the user info request, with JSON keys mapped by Gson's
 * SerializedName or by the property name where no annotation is given. toUserInfo copies the
 * profile into a UserInformation.
 */
package com.lanvebex.apiservice.model.login.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.SpecialistModel

data class GetUserInfoData(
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
    var medicalCode: String?,
    var address: String?,
    var email: String?,
    var birthday: Long?,
    var allergy: String?,
    var avatar: String?,
    var user_id: Int,
    var services: java.util.ArrayList<SpecialistModel>? = arrayListOf(),
    @SerializedName("user_info_at_company")
    var userInfoCompany: ArrayList<UserInfoCompany>?
) {
    /**
     * Leaves out userInfoCompany, so per-company data is lost in the result.
     */
    fun toUserInfo(): UserInformation {
       // Arguments are passed by position, so their order must follow the UserInformation
       // constructor.
       return UserInformation(
           userName,
           userFullname,
           userSignature,
           sex,
           phoneNumber,
           medicalHistory,
           medicalCode,
           address,
           email,
           birthday,
           allergy,
           avatar,
       user_id,
           services)
    }
}
