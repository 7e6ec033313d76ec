/*
 * Maps an ICD service response whose results object holds three lists read from snake_case JSON
 * keys, while the shared fields go to BaseResponse.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

/**
 * token is nullable here, and results is one object rather than a list.
 */
class ServiceICDResponse(appVersion: String?, errors: ErrorData?,var results: Results?,status: Boolean?, token: String?) : BaseResponse(appVersion, status, token, errors) {
    @Parcelize
    data class Results(
        @SerializedName("service_icd")val serviceIcd: List<ServiceIcd>?,
        @SerializedName("service_icd_chapter")val serviceIcdChapter: List<ServiceIcdChapter>?,
        @SerializedName("service_icd_group")val serviceIcdGroup: List<ServiceIcdGroup>?):Parcelable
}
