/*
 * JSON shape with a single results object holding a FAQ's title, description and service category.
 */
package com.lanvebex.apiservice.model.category.request

import com.google.gson.annotations.SerializedName

data class FaqRequest(
    @SerializedName("results")
    val results: Results?
) {
    /**
     * Every field is nullable, so Gson leaves a field null when its JSON key is absent.
     */
    data class Results(
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("service_category_id")
        val serviceCategoryId: Int?,
        @SerializedName("service_category_name")
        val serviceCategoryName: String?,
        @SerializedName("title")
        val title: String?
    )
}
