/*
 * Wraps one device token in a nullable, mutable results Device.
 */
package com.lanvebex.apiservice.model.main.request

data class FcmTokenRequest(
    var results: Device?,
){
    /**
     * The token is non-null even though the wrapper holding it is nullable.
     */
    data class Device(var device_token: String)
}
