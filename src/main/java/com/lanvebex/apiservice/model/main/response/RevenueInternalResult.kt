/*
 * Models an internal revenue response whose results wrap a list of per-service rows and two
 * totals. Every nested type is Parcelable, so the whole result can be written to a Parcel.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class RevenueInternalResult (appVersion: String?,
                    status: Boolean?,
                    errors: ErrorData?,
                    var results: Results?,
                    token: String?) : BaseResponse(appVersion, status, token, errors) {

    /**
     * The JSON key quantity_used lands in the property named quantityUser, so callers must read it
     * under that name.
     */
    @Parcelize
    data class RevenueResult(@SerializedName("quantity_order") var quantityOrder: Int?,
                         @SerializedName("quantity_used") var quantityUser: Int?,
                         @SerializedName("service_id") var serviceId: Int?,
                         @SerializedName("service_name") var serviceName: String?,
                         @SerializedName("service_price_order") var priceOrder: Long?,
                         @SerializedName("service_price_used") var priceUsed: Long?):Parcelable

    /**
     * sum_order and sum_used have no SerializedName, so Gson matches them by these exact property
     * names.
     */
    @Parcelize
    data class Results (var services: ArrayList<RevenueResult>?,
                        var sum_order: Long?,
                        var sum_used: Long?):Parcelable
}
