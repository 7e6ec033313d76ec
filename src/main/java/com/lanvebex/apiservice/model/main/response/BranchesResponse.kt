/*
 * Holds a list of Result entries, each with a rate, a phone number and a nested list of Branch
 * records.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class BranchesResponse(
    appVersion: String?,
    errors: ErrorData?,
    var results: ArrayList<Result>?,
    status: Boolean?,
    token: String?
) : BaseResponse(appVersion, status, token, errors) {
    class Result(
        val rate: Float?,
        val phone_number: String?,
        val branches: ArrayList<Branch>?
    )

    @Parcelize
    data class Branch(
        val name: String?,
        val address: String?,
        val tel: String?,
        val call_number: String?,
        val lat: Double?,
        val long: Double?,
        val start: String?,
        val end: String?,
        val branch_id: Long?
    ) : Parcelable
}
