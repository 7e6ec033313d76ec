/*
 * Nests a user name and password under a results key, with no token.
 */
package com.lanvebex.apiservice.model.login.request

class LoginRequest (var results : LoginRequestData) {
    class LoginRequestData(var user_name: String?, var password: String?)
}
