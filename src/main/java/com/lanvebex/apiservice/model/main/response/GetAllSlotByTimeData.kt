/*
 * The JSON key full_day maps to full, which is typed Any?.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName

data class GetAllSlotByTimeData(
        var slots: ArrayList<String>,
        @SerializedName("full_day") var full: Any?
)
