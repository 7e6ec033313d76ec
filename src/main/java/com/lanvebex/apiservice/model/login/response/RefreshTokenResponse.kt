/*
 * Result of a token refresh, with every field nullable.
 */
package com.lanvebex.apiservice.model.login.response

data class RefreshTokenResponse(
    val code: Int?,
    val expire: String?,
    val token: String?
)
