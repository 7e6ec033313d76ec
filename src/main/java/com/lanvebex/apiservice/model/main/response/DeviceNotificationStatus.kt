/*
 * Wraps one Result pairing a device_token with its own status flag, separate from the status
 * passed to BaseResponse; @Parcelize makes Result Parcelable.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class DeviceNotificationStatus(
    appVersion: String?,
    status: Boolean?,
    errors: ErrorData?,
    var results: Result?,
    token: String?
) :
    BaseResponse(appVersion, status, token, errors) {

    @Parcelize
    data class Result(
        var device_token: String?,
        var status: Boolean?
    ) : Parcelable

}
