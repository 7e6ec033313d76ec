/*
 * Holds a schedule update body under results: title, start and end as Long, and a Meta of status
 * flags; @SerializedName maps fields to snake_case JSON keys for Gson.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.response.RoleModel

data class UpdateAppointmentScheduleRequest(
    var results: Results?,
) {
    data class Results(
        var title: String?,
        var start: Long?,
        var end: Long?,
        var meta: Meta?,
    ) {
        /**
         * Flags are nullable Ints rather than Booleans; only role has a default, which is null.
         */
        data class Meta(
            @SerializedName("is_used")
            var isUsed: Int?,
            @SerializedName("is_verified")
            var isVerified: Int?,
            @SerializedName("is_sms")
            var isSms: Int?,
            @SerializedName("is_cancelled")
            var isCancelled: Int?,
            @SerializedName("cancelled_by_role")
            var role: RoleModel? = null
        )
    }
}
