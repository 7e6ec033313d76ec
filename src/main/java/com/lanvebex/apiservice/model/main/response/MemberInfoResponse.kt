/*
 * Models a member-info reply for Gson: shared fields go to BaseResponse, and results carries the
 * member records. The member, history and program types are Parcelize data classes, so they can be
 * put in a Bundle; every field is nullable, so a missing key leaves null.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

import kotlinx.android.parcel.Parcelize

class MemberInfoResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: ArrayList<MemberInfoData>?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {

    @Parcelize
    data class MemberInfoData(
        val _id: String?,
        val card_number: String?,
        val patient_fullname: String?,
        val patient_id: Long?,
        val program: Program?,
        val usage_history: ArrayList<UsageHistory>?,
        val sex: Int?,
    ) : Parcelable {

        /**
         * Only updated_by and receipt_id are renamed to camelCase; other property names match the
         * JSON keys as written.
         */
        @Parcelize
        data class UsageHistory(
            val action: String?,
            val program: Program?,
            val updated_at: Long?,
            val value: Long?,
            @SerializedName("updated_by")
            val updateBy: String?,
            @SerializedName("receipt_id")
            val receiptId: String?,
            val title: String?
        ) : Parcelable {
            /**
             * Inside UsageHistory, Program resolves to this nested class, so this program differs
             * in type from MemberInfoData.Program despite equal fields.
             */
            @Parcelize
            data class Program(
                val card_type_code: String?,
                val card_type_name: String?,
                val point: Long?
            ) : Parcelable

        }

        @Parcelize
        data class Program(
            val card_type_code: String?,
            val card_type_name: String?,
            val point: Long?
        ) : Parcelable
    }



}
