/*
 * Carries the company and role to set as current, wrapped in results, with snake_case JSON keys
 * for Gson via @SerializedName.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName

data class UpdateCurrentCompanyRequest(
    var results: Results?,
) {
    /**
     * roleId is the one non-nullable field, so every instance must supply it.
     */
    data class Results(
        @SerializedName("company_id")
        var companyId: Int?,
        @SerializedName("company_code")
        var companyCode: String?,
        @SerializedName("company_name")
        var companyName: String?,
        @SerializedName("role_id")
        var roleId: Int,
        @SerializedName("role_code")
        var roleCode: String?,
        @SerializedName("role_name")
        var roleName: String?,
    )
}
