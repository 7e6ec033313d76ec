/*
 * Wraps a list of notification entries in the shared BaseResponse envelope. The constructor passes
 * app version, status, token and errors up to the parent, keeps only the list itself, and nests
 * the types for each entry and its data.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

class Notification constructor(
    appVersion: String?, errors: ErrorData?, results: ArrayList<Result>?, status: Boolean?, token: String?
) : BaseResponse(appVersion, status, token, errors) {
    var results: ArrayList<Result>? = null

    /**
     * The property starts as null, then this block copies the constructor parameter into it.
     */
    init {
        this.results = results
    }

    class Result(
        var _id: String,
        var title: String,
        var body: String,
        var read: Boolean,
        var data: Data,
        var created_at: Long
    )

    /**
     * The hyphenated JSON keys cannot be Kotlin names, so SerializedName maps them. The other
     * properties use the JSON key names as they stand, so renaming one stops it being filled.
     */
    class Data(
        var _id: String,
        var form: String,
        @SerializedName("end-date")
        var endDate: String?,
        @SerializedName("start-date")
        var startDate: String?,
        var role_id: String,
        var company_id: String,
        var company_code: String,
        var role_code: String,
        var company_name: String,
        var role_name: String,
        var booking_time: Long
    )
}
