/*
 * Payload of a successful login: companies, roles, the user's profile, per-company user data and
 * services.
 */
package com.lanvebex.apiservice.model.login.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.SpecialistModel

/**
 * JSON keys with underscores are mapped through SerializedName; services is read into
 * listServices.
 */
data class LoginResponseData(
    @SerializedName("app_version")
    var appVersion: String?,
    var companies: ArrayList<CompanyInformation>?,
    var roles: ArrayList<RoleModel>?,
    @SerializedName("user_info")
    var userInfo: UserInformation?,
    @SerializedName("user_info_at_company")
    var userInfoCompany: ArrayList<UserInfoCompany>?,
    @SerializedName("services")
    var listServices: ArrayList<SpecialistModel>?
)
