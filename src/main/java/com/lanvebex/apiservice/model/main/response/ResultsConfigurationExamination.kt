/*
 * Mirrors one configuration record from a JSON response, with Gson filling each nullable field.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName

data class ResultsConfigurationExamination(
    @SerializedName("_id") var id: String?,
    var created_at: Int?,
    var created_by: String?,
    @SerializedName("day_in_week") val dayInWeek: ArrayList<DayInWeek>?,
    var end: Long?,
    var slots: ArrayList<String>?,
    var start: Long?,
    var updated_at: Int?,
    var updated_by: String?,
    var user_name: String?
)
