package com.lanvebex.apiservice.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.RefreshTokenResponse
import com.lanvebex.apiservice.model.main.request.RatingDoctorRequest
import com.lanvebex.apiservice.model.main.response.GetNewsAndPromotionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

class ApiRepository {


    var token: String? = null
    /**
     * context and apiService must be assigned before any call. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var apiService : ApiService


    /** Doctor Rating **/
    fun getDoctorRating(companyId: Int, callback: (ApiResult<RatingDoctorRequest>) -> Unit) {
        safeApiCall(callback,   {
            apiService.getRatingAsync(companyId).await()
        })
    }

    fun createDoctorRating(comment: String, rate: Int, userName: String, userSignature: String,
                          callback: (ApiResult<BaseResponse>) -> Unit) {
        safeApiCall(callback,   {
            apiService.rateNewDoctorAsync(RatingDoctorRequest(comment, rate, userName, userSignature)).await()
        })
    }

    fun updateDoctorRating(id: String, comment: String, rate: Int, userName: String, userSignature: String,
                           callback: (ApiResult<BaseResponse>) -> Unit) {
        safeApiCall(callback,   {
            apiService.updateDoctorRatingAsync(id, RatingDoctorRequest(comment, rate, userName, userSignature)).await()
        })
    }

    /** News Promotion **/
    fun getNewsAndPromotion(callback: (ApiResult<GetNewsAndPromotionResponse>) -> Unit) {
        safeApiCall(callback,   {
            apiService.getNewsAndPromotionAsync().await()
        })
    }

    /** Refresh Token **/
    internal suspend fun refreshToken(): ApiResult<RefreshTokenResponse> {
        // This goes through safeApiResult rather than safeApiCall, so a failing refresh never
        // triggers another refresh.
        return safeApiResult {
            apiService.refreshTokenAsync().await()
        }
    }

    /** Session Expired **/
    internal fun notifySessionExpired() {
        // This does nothing when no token is held, so no broadcast is sent without a session.
        if(token.isNullOrBlank().not()) {
            // Log out user if token not null or empty
            logOut()

            // Broadcast that the session has expired
            val sessionExpiredNotifyIntent = Intent("NOTIFY_SESSION_EXPIRED")
            LocalBroadcastManager.getInstance(context).sendBroadcast(sessionExpiredNotifyIntent)
        }
    }

    /**
     * commit() writes the token synchronously, so it is on disk before the callback or retry runs.
     */
    @SuppressLint("ApplySharedPref")
    private fun <T> safeApiCall(callback: (ApiResult<T>) -> Unit,
                                call: suspend () -> Response<T>,
                                isLogin: Boolean = false):Job {
        // Each call starts its own Main-dispatcher scope, so the callback runs on the main thread.
        // The returned Job is the only handle for cancelling it.
        return CoroutineScope(Dispatchers.Main).launch {
            val data = safeApiResult(call)
            when (data) {
                // Call api success
                is ApiResult.Success -> {
                    // Only BaseResponse carries a token. Any non-blank token in a successful
                    // response replaces the current one and is persisted.
                    if(data.data is BaseResponse) {
                        val dataResponse = (data.data as BaseResponse)

                        //update token
                        if(dataResponse.token.isNullOrBlank().not()) {
                            dataResponse.token?.let { token = it }

                            // Save new token to SharedPreferences
                            context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                                .edit()
                                .putString("PREF_USER_TOKEN", token)
                                .commit()
                        }
                    }

                    //response data
                    callback.invoke(data)

                }
                // Call api error => refresh token and retry failed api
                is ApiResult.Error -> {
                    // The callback is never invoked with an Error. Failures end up only in the
                    // log, or in a session-expired broadcast.
                    Timber.e("error while call api")

                    // Refresh token if call api error and error code is 401
                    if (data.code == 401) {
                        val apiRefreshToken = refreshToken()
                        when (apiRefreshToken) {
                            // Get new token success -> retry failed api call
                            is ApiResult.Success -> {
                                // A successful refresh that carries a null or blank token is
                                // treated as an expired session.
                                if (apiRefreshToken.data.token.isNullOrBlank().not()) {
                                    apiRefreshToken.data.token?.let {
                                        token = it

                                        // Save new token to SharedPreferences
                                        context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                                            .edit()
                                            .putString("PREF_USER_TOKEN", token)
                                            .commit()
                                    }
                                    // The failed call is retried once with the refreshed token. If
                                    // the retry fails, it is only logged and the callback is not
                                    // invoked.
                                    val retryData = safeApiResult(call)
                                    when (retryData) {
                                        // Retry call api success
                                        is ApiResult.Success -> callback.invoke(retryData)
                                        // Retry call api error
                                        is ApiResult.Error -> {
                                            Timber.e("error while call api")
                                        }
                                    }
                                } else {
                                    // Refresh token return null or empty
                                    notifySessionExpired()
                                }
                            }
                            // Get new token error -> session expired
                            is ApiResult.Error -> notifySessionExpired()
                        }

                    }

                    // Retry call api if call api error and error code is 403
                    if (data.code == 403) {
                        // Compare the current token with the stored one.
                        // If they differ then call api again else session expired.
                        val newToken = if (isLogin) {
                            context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                                .getString("PREF_USER_TOKEN", null)
                        } else {
                            null
                        }

                        // No caller here passes isLogin, so with the default false a 403 is always
                        // retried once. With isLogin true, it retries only if the in-memory token
                        // differs from the stored one.
                        if (isLogin.not() || token != newToken) {
                            val retryData = safeApiResult(call)
                            when (retryData) {
                                is ApiResult.Success -> callback.invoke(retryData)
                                is ApiResult.Error -> {
                                    Timber.e("error while call api")
                                }
                            }
                        } else {
                            notifySessionExpired()
                        }
                    }

                }
            }
        }
    }

    /**
     * Suspending variant: returns the response body on success, or null when the call and any
     * retry fail.
     */
    internal suspend fun <T> safeApiCall(call: suspend() -> Response<T>): T? {
        // Token used for the first call, compared later on a 403 error
        val oldToken = token
        val data = safeApiResult(call)
        val result = if (data is ApiResult.Success) {
            data.data
        } else {
            if (data is ApiResult.Error) {
                Timber.e("error while call api")
            }
            null
        }

        if (data !is ApiResult.Error) {
            if (data is ApiResult.Success) {
                val response = data.data
                if (response is BaseResponse) {
                    val newToken = response.token
                    if (newToken.isNullOrBlank().not()) {
                        // Update new token if response data contain token
                        token = newToken

                        // Save new token to SharedPreferences
                        context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                            .edit()
                            .putString("PREF_USER_TOKEN", token)
                            .commit()
                    }
                }
            }
            return result
        }

        // Refresh token and retry if call api error and error code is 401
        if (data.code == 401) {
            val apiRefreshToken = refreshToken()
            // The refresh counts only if it succeeds and carries a non-blank token. Anything else
            // ends the session below.
            if (apiRefreshToken is ApiResult.Success && apiRefreshToken.data.token.isNullOrBlank().not()) {
                token = apiRefreshToken.data.token

                // Save new token to SharedPreferences
                context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                    .edit()
                    .putString("PREF_USER_TOKEN", token)
                    .commit()

                val retryData = safeApiResult(call)
                if (retryData is ApiResult.Success) {
                    return retryData.data
                }
                if (retryData is ApiResult.Error) {
                    Timber.e("error while call api")
                }
                // At this point result is always null, because the first call failed.
                return result
            }

            // Refresh token failed -> session expired
            logOut()
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("NOTIFY_SESSION_EXPIRED"))
            return result
        }

        // Retry call api if error code is 403 and the token has changed since the call
        if (data.code == 403) {
            // The token is unchanged since the call began, so a retry would send the same rejected
            // token.
            if (oldToken == token) {
                logOut()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("NOTIFY_SESSION_EXPIRED"))
                return result
            }
            val retryData = safeApiResult(call)
            if (retryData is ApiResult.Success) {
                return retryData.data
            }
            if (retryData is ApiResult.Error) {
                Timber.e("error while call api")
            }
            return result
        }

        // Any error code other than 401 or 403 returns null with no retry.
        return result
    }

}
