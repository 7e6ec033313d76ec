/*
 * Describes the JSON shape of a FAQ list reply for Gson. The shared fields pass up to
 * BaseResponse, while results holds questions, each with its own nested answers. The nested
 * classes implement Parcelable through @Parcelize, so single items can move between Android
 * components without the outer response.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

/**
 * Only results is declared here. The other four arguments are forwarded to BaseResponse in a
 * different order (appVersion, status, token, errors), so positional calls must follow this
 * constructor's order.
 */
class FaqResponse(
    appVersion: String?,
    errors: ErrorData?,
    @SerializedName("results") val results: ArrayList<Result>?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {
    @Parcelize
    data class Result(
        @SerializedName("answers") val answers: ArrayList<Answers>?,
        @SerializedName("created_at") val createdAt: Int?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("_id") val id: String?,
        @SerializedName("service_category_id") val serviceCategoryId: Int?,
        @SerializedName("service_category_name") val serviceCategoryName: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("user_name") val userName: String?,
        @SerializedName("user_signature") val userSignature: String?,
        val sex: Int
    ) : Parcelable {
        /**
         * content, rate and sex are likewise matched by their own property names.
         */
        @Parcelize
        data class Answers(
            @SerializedName("user_name") val userName: String?,
            @SerializedName("user_signature") val userSignature: String?,
            @SerializedName("created_at") val createdAt: Int?,
            @SerializedName("user_rate") val userRate: String?,
            val content: String?,
            val rate: Int?,
            val sex: Int?
        ) : Parcelable

        /**
         * Carries only the author and text fields of Answers, with no date or rating values.
         */
        @Parcelize
        data class AnswersRequest(
            @SerializedName("user_name") val userName: String?,
            @SerializedName("user_signature") val userSignature: String?,
            val content: String?

        ) : Parcelable
    }
}
