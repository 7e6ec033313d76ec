/*
 * Shared response fields that Gson fills, all nullable, with JSON app_version mapped to
 * appVersion.
 */
package com.lanvebex.apiservice.model

import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @SerializedName("app_version")
    var appVersion: String?,
    var status: Boolean?,
    var token: String?,
    var errors: ErrorData?
)
