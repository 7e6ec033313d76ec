/*
 * Models the body of a doctor-rating request, which nests its fields under a results object. The
 * two rated-user fields carry explicit snake_case keys through SerializedName.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName

data class RatingDoctorRequest(
    var results: Results?
) {
    /**
     * Builds the nested Results from flat arguments, so callers need not construct it themselves.
     */
    constructor(
        comment: String?, rate: Int?, userNameRated: String?, userSignatureRated: String?
    ) : this(
        Results(
            comment, rate, userNameRated, userSignatureRated
        )
    )

    data class Results(
        var comment: String?,
        var rate: Int?,
        @SerializedName("user_name_rated")
        var userNameRated: String?,
        @SerializedName("user_signature_rated")
        var userSignatureRated: String?
    ) {
        /** The stored rating's id, read from the get-comments answer; not sent. */
        @SerializedName("_id")
        var id: String? = null
    }
}
