/*
 * Carries one role entry from a login response, read by Gson from snake_case JSON keys.
 */
package com.lanvebex.apiservice.model.login.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class RoleModel(
    @SerializedName("role_id")
    var roleId:Int,
    @SerializedName("role_code")
    var roleCode:String?,
    @SerializedName("role_name")
    var roleName:String?,
    @SerializedName("status")
    var status:Int?
): Parcelable
