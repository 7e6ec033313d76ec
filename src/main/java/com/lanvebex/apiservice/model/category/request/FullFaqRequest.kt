/*
 * Same results wrapper as FaqRequest, but it carries a list of answers instead of the category
 * fields.
 */
package com.lanvebex.apiservice.model.category.request

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.category.response.FaqResponse

data class FullFaqRequest(
    @SerializedName("results")
    val results: Results?
) {
    data class Results(
        @SerializedName("answers")
        val answers: List<FaqResponse.Result.AnswersRequest>?,
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("title")
        val title: String?
    )
}
