/*
 * Company record that Gson fills from JSON and that @Parcelize lets Android pass between
 * components together with its nested Bank list.
 */
package com.lanvebex.apiservice.model.login.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Fields without SerializedName map to JSON keys spelled exactly like the property, such as
 * address, lat, long and banks.
 */
@Parcelize
data class CompanyInformation(
    @SerializedName("company_id")var companyId: Int?,
    @SerializedName("company_code")var companyCode: String?,
    @SerializedName("company_name")var companyName: String?,
    @SerializedName("phone_number")var phoneNumber: String?,
    var address: String?,
    var lat: Double?,
    var long: Double?,
    @SerializedName("role_id") var roleId: Int?,
    var banks: ArrayList<Bank>
) : Parcelable
