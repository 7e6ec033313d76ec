/*
 * Models a response whose results are grouped by category, built on BaseResponse's shared fields;
 * appVersion, status, token and errors go to the parent in that order, which differs from this
 * constructor's parameter order.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class EndowResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: ArrayList<Result>?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    /**
     * Each Result is one category with its item list and quantity, and Parcelize generates the
     * Parcelable code so it can travel in a Bundle.
     */
    @Parcelize
    data class Result(
        val datas: ArrayList<Data>?,
        val new_category_id: Int?,
        val new_category_name: String?,
        val quantity: Int?
    ) : Parcelable {
        /**
         * Every field is nullable, so callers must handle absent values.
         */
        @Parcelize
        data class Data(
            val _id: String?,
            val company_code: String?,
            val company_id: Int?,
            val company_name: String?,
            val created_at: Int?,
            val description: String?,
            val img_url: String?,
            val new_category_id: Int?,
            val new_category_name: String?,
            val title: String?,
            val url: String?,
            val valid_through: Int?
        ) : Parcelable
    }
}
