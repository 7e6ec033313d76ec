package com.lanvebex.apiservice.api

import android.content.Context
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend inline fun <T : Any?> ApiRepository.safeApiCallBody(
    crossinline callback: (ApiResult<T?>) -> Unit,
    noinline call: suspend () -> T,
    isLogin: Boolean,
) {
    callback(ApiResult.Loading)
    // Token as it was before the call; the 403 branch compares against it to tell whether another
    // call replaced the token meanwhile.
    val currentToken = token

    // start main call
    var result = withContext(Dispatchers.IO) {
        return@withContext safeApiResult(call = call)
    }

    // handle result api
    if (result is ApiResult.Error) {
        // Login calls pass their error straight to the callback with no refresh or retry.
        if (!isLogin) {
            when (result.code) {
                // Refreshes at most once; the retry's result replaces the original error even if
                // it fails again.
                401 -> {
                    // start try refresh token
                    val resultRefresh = withContext(Dispatchers.IO) {
                        return@withContext refreshToken()
                    }

                    // call api refresh token success
                    if (resultRefresh is ApiResult.Success && !resultRefresh.data.token.isNullOrBlank()) {
                        // refresh new token
                        token = resultRefresh.data.token
                        // commit() writes synchronously, so the new token is stored before the
                        // retry.
                        context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                            .edit()
                            .putString("PREF_USER_TOKEN", token)
                            .commit()

                        // retry api with new token
                        result = withContext(Dispatchers.IO) {
                            return@withContext safeApiResult(call = call)
                        }
                    } else {
                        // call api refresh token fail
                        notifySessionExpired()
                    }
                }
                // Retries only if the token changed since this call began; an unchanged token
                // means the session is gone.
                403 -> {
                    // token refreshed
                    if (currentToken != token) {
                        // retry api with new token
                        result = withContext(Dispatchers.IO) {
                            return@withContext safeApiResult(call = call)
                        }
                    } else {
                        notifySessionExpired()
                    }
                }
            }
        }
    } else if (result is ApiResult.Success) {
        // if response data contain new token as field [token], need get new token for sure
        when (val body = result.data) {
            is BaseResponse -> {
                val newToken = body.token
                if (!newToken.isNullOrBlank()) {
                    Timber.e("=====> new token received")
                    token = newToken
                    context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                        .edit()
                        .putString("PREF_USER_TOKEN", token)
                        .commit()
                }
            }
        }
    }

    // The callback fires twice: Loading first, then this final result.
    callback(result)
}
