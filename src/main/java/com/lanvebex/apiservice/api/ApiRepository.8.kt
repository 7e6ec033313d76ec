package com.lanvebex.apiservice.api

import android.content.Context
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.MedicalAnswerData
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.apiservice.utils.NetworkUtils
import org.json.JSONObject
import retrofit2.Response

class ApiRepository(context: Context) {
    private var context: Context = context
    private lateinit var apiService: ApiService


    // Runs the call and maps the response, an error body's "errors.message" or any exception to an ApiResult.
    private suspend fun <T> safeApiResult(call: suspend () -> Response<T>): ApiResult<T> {
        // The offline check runs before the call is built. It returns the same 500 with an empty
        // message as a thrown exception, so callers can't tell the two apart by code.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return ApiResult.Error(
                500,
                ""
            )
        }
        return try {
            val result = call()
            if (result.isSuccessful) {
                // A successful response with a null body throws here. The catch below turns that
                // into Error(500, "").
                ApiResult.Success(result.body()!!)
            } else {
                // string() consumes the error body, so it is read only once.
                val errorText = result.errorBody()?.string()

                // For {"errors":{"message":"Bad range"}} the message is "Bad range". If "errors"
                // or "message" is absent the message is "". Malformed JSON throws, and the real
                // HTTP code is replaced by 500.
                val message = if (!errorText.isNullOrBlank()) {
                    JSONObject(errorText).optJSONObject("errors")
                        ?.optString("message") ?: ""
                } else {
                    ""
                }
                ApiResult.Error(result.code(), message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(
                500,
                ""
            )
        }
    }


    fun getMemberInfo(callback: (ApiResult<MemberInfoResponse>) -> Unit) {
        safeApiCall(callback, { apiService.getMemberInfo().await() })
    }

    fun getRevenueReport(
        from: Long,
        to: Long,
        callback: (ApiResult<RevenueReportResult>) -> Unit
    ) {
        safeApiCall(callback, { apiService.getRevenueReport(from, to).await() })
    }

    fun getRevenueGroup(
        from: Long,
        to: Long,
        p: Int,
        n: Int,
        callback: (ApiResult<RevenueGroupResult>) -> Unit
    ) {
        safeApiCall(
            callback,
            { apiService.getRevenueGroup(from, to, p, n).await() })
    }


    fun getInternalRevenue(
        uid: Int,
        from: Long,
        to: Long,
        p: Int,
        n: Int,
        callback: (ApiResult<RevenueInternalResult>) -> Unit
    ) {
        safeApiCall(
            callback,
            {
                apiService.getInternalRevenue(
                    uid,
                    from,
                    to,
                    p,
                    n
                ).await()
            })
    }

    fun getRevenuePatient(
        patientId: Long,
        from: Long,
        to: Long,
        callback: (ApiResult<RevenuePatientResult>) -> Unit
    ) {
        safeApiCall(
            callback,
            { apiService.getRevenuePatient(patientId, from, to).await() })
    }

    fun getEnDow(
        callback: (ApiResult<EndowResponse>) -> Unit
    ) {
        safeApiCall(
            callback,
            { apiService.getEndow().await() })
    }

    fun getMedicalAnswer(
        selectedServiceId: Int,
        callback: (ApiResult<MedicalAnswerData>) -> Unit
    ) {
        safeApiCall(
            callback,
            { apiService.getMedicalAnswer(selectedServiceId).await() })
    }

}
