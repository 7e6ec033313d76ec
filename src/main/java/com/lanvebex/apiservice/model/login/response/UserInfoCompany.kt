/*
 * Carries the user's company, identity and roles from a login response, read by Gson and parceled
 * via Parcelize.
 */
package com.lanvebex.apiservice.model.login.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfoCompany(

    @SerializedName("company_id")
    var companyId:Int?,
    @SerializedName("company_code")
    var companyCode:String?,
    @SerializedName("company_name")
    var companyName:String?,

    var email:String?,

    @SerializedName("patient_id")
    var patientId:Long?,

    var roles:ArrayList<RoleModel>?,

    @SerializedName("user_fullname")
    var userFullName:String?,

    @SerializedName("user_id")
    var userId:Int?,

    @SerializedName("user_name")
    var userName:String?,

    @SerializedName("user_signature")
    var userSignature:String?

) :Parcelable
