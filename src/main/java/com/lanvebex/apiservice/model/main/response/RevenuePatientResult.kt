/*
 * Holds a per-service revenue response: base fields pass up to BaseResponse, and results lists
 * each service's quantity, id, name and total price.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

import kotlinx.android.parcel.Parcelize

/**
 * The parameter order differs from the BaseResponse call, so positional callers must follow this
 * one.
 */
class RevenuePatientResult(
    appVersion: String?,
    status: Boolean?,
    errors: ErrorData?,
    token: String?,
    var results: ArrayList<ServiceResult>?
) : BaseResponse(appVersion, status, token, errors) {
    @Parcelize
    data class ServiceResult(
        @SerializedName("quantity")
        var quantity: Int?,
        @SerializedName("service_id")
        var serviceId: Int?,
        @SerializedName("service_name")
        var serviceName: String?,
        @SerializedName("total_price")
        var totalPrice: Long?
    ) : Parcelable
}
