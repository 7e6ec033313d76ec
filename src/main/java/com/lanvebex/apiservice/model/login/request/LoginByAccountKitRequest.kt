/*
 * Nests a user name, password and access token under a results key for a Gson-serialized request
 * body.
 */
package com.lanvebex.apiservice.model.login.request

import com.google.gson.annotations.SerializedName

data class LoginByAccountKitRequest (var results: LoginByAccountKitRequestData?) {

    data class LoginByAccountKitRequestData(var user_name: String?, var password: String?, @SerializedName("access_token") var accessToken: String?
    )
}
