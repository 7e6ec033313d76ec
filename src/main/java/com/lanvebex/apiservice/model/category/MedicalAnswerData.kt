/*
 * A response that carries a list of answer entries and passes the shared envelope fields up to
 * BaseResponse.
 */
package com.lanvebex.apiservice.model.category

import android.os.Parcelable
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class MedicalAnswerData(
    app_version: String?,
    errors: ErrorData?,
    var results: List<Result>?,
    status: Boolean?,
    token: String?
) : BaseResponse(app_version, status, token, errors) {

    /**
     * Parcelize generates the Parcelable code, so each entry can be placed in a Bundle or Intent.
     */
    @Parcelize
    data class Result(
        val answer: String?,
        val description: String?,
        val title: String?
    ) : Parcelable
}
