/*
 * Holds a revenue report response whose results pair RevenueData with a list of time strings,
 * while base fields pass up to BaseResponse.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

import kotlinx.android.parcel.Parcelize

class RevenueReportResult(
    appVersion: String?, errors: ErrorData?, status: Boolean?, token: String?,
    var results: ArrayList<RevenueResult>?
) : BaseResponse(
    appVersion, status, token, errors
) {
    @Parcelize
    data class RevenueResult(
        @SerializedName("data_2")
        var data: RevenueData?,
        @SerializedName("times")
        var times: ArrayList<String>?
    ) : Parcelable
}
