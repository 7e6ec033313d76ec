/*
 * Models a response holding per-patient revenue rows. The outer class hands the shared response
 * fields to BaseResponse and adds a nullable list of Parcelable patient rows, which Gson fills
 * from snake_case JSON keys.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

/**
 * The constructor takes errors before token, but BaseResponse receives token before errors.
 */
class RevenueGroupResult (appVersion: String?,
                          status: Boolean?,
                          errors: ErrorData?,
                          var results: ArrayList<RevenuePatient>?,
                          token: String?) : BaseResponse(appVersion, status, token, errors) {

    /**
     * sex has no SerializedName, so Gson matches it by the key sex; any absent key leaves its
     * field null.
     */
    @Parcelize
    data class RevenuePatient(@SerializedName("patient_id") var patientId: Int?,
                         @SerializedName("patient_fullname") var patientName: String?,
                         @SerializedName("quantity") var quantity: Int?,
                         @SerializedName("final_price") var finalPrice: Long?,
                         var sex: Int?):Parcelable
}
