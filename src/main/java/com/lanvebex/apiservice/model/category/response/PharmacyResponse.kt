/*
 * Maps a drug list response from JSON: the shared version, status, token and error fields go to
 * BaseResponse, while results holds Result items, each with an optional PharmaDetails, and both
 * nested classes are Parcelable through @Parcelize.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

/**
 * Arguments reach BaseResponse in a different order from this constructor's: appVersion, status,
 * token, errors.
 */
class PharmacyResponse(appVersion : String?, errors : ErrorData?, var results: ArrayList<Result>?, status : Boolean?, token : String) : BaseResponse(appVersion, status, token, errors) {
    @Parcelize
    data class Result(
        @SerializedName("pharma_code")val pharmaCode: String?,
        @SerializedName("pharma_dosage")val pharmaDosage: String?,
        @SerializedName("pharma_dosage_detail")val pharmaDosageDetail: String?,
        @SerializedName("pharma_id")val pharmaId: Int?,
        @SerializedName("pharma_name")val pharmaName: String?,
        @SerializedName("unit_name")val unitName: String?,
        @SerializedName("pharma_way_to_use")val pharmaWayToUse: String?,
        val uses: String?,
        val details: PharmaDetails?
    ) : Parcelable

    /**
     * howToUse is the only non-nullable property in either nested class.
     */
    @Parcelize
    data class PharmaDetails(
        val indication: String?,
        val contraindication: String?,
        @SerializedName("how_to_use")val howToUse: String,
        @SerializedName("drug_interaction")val drugInteraction: String?,
        @SerializedName("side_effects")val sideEffects: String?,
        val attention: String?
    ) : Parcelable
}
