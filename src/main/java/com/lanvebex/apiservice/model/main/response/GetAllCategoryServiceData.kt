/*
 * Holds a company's id, code and service categories; SerializedName maps snake_case JSON keys to
 * camelCase properties.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName

data class GetAllCategoryServiceData(
    @SerializedName("company_id")
    var companyId: Int?,
    @SerializedName("company_code")
    var companyCode: String?,
    var categories: ArrayList<MedicalService>?
)
