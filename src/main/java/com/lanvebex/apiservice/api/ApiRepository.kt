package com.lanvebex.apiservice.api

import android.content.Context
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.request.LoginByAccountKitRequest
import com.lanvebex.apiservice.model.login.request.LoginRequest
import com.lanvebex.apiservice.model.login.response.LoginResponse
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponse
import com.lanvebex.apiservice.model.main.response.GetAllConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.GetAllICDResponse
import com.lanvebex.apiservice.model.main.response.GetConfigurationExaminationResponse
import kotlinx.coroutines.Job

class ApiRepository(var context: Context) {
    var token: String? = null
        set(value) {
            // The service is rebuilt only when the token actually changes, so setting the same
            // token twice keeps the existing client.
            if (value != field) {
                field = value
                apiService = RetrofitFactory.makeApiServices(baseUrl, field, companyId)
            }
        }
    /**
     * Has no rebuilding setter; a new company takes effect only through
     * updateSelectedCompanyAndRole.
     */
    var companyId: Int? = null
    var baseUrl = ""
        set(value) {
            // Reads the new value through baseUrl, so the client targets the address just stored.
            if (value != field) {
                field = value
                apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
            }
        }
    var domainMode = ""
    private lateinit var apiService: ApiService

    init {
        val sharedPreferences = context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
        // Runs the token setter while baseUrl is still empty; the baseUrl assignment below
        // rebuilds the client again.
        token = sharedPreferences.getString("PREF_USER_TOKEN", "")
        baseUrl = sharedPreferences.getString("PREF_BASE_URL", "")!!
        domainMode = sharedPreferences.getString("PREF_DOMAIN_MODE", "")!!
        // A blank stored URL falls back to the built-in default, so the client never starts
        // without a host.
        if (baseUrl.isBlank()) {
            baseUrl = "https://clinic.example"
        }
        // Assigns the lateinit client even when neither setter saw a changed value.
        apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
    }

    fun logOut() {
        // Goes through the token setter, so later calls use a client built with an empty token.
        token = ""
    }

    fun updateSelectedCompanyAndRole(companyId: Int?) {
        this.companyId = companyId
        // Rebuilds every time, even when the company is unchanged.
        apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
    }

    fun loginUsingPassword(
        userName: String,
        password: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ): Job {
        return safeApiCall({ callback(it) }, {
            apiService.loginUsingPasswordAsync(LoginRequest(LoginRequest.LoginRequestData(userName, password))).await()
        }, true)
    }

    fun loginUsingAccountKit(
        userName: String,
        password: String,
        code: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ): Job {
        return safeApiCall({ callback(it) }, {
            apiService.loginUsingAccountKitAsync(
                LoginByAccountKitRequest(
                    LoginByAccountKitRequest.LoginByAccountKitRequestData(userName, password, code)
                )
            ).await()
        })
    }

    fun register(
        userName: String,
        password: String,
        code: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ) {
        safeApiCall({ callback(it) }, {
            apiService.registerAsync(
                LoginByAccountKitRequest(
                    LoginByAccountKitRequest.LoginByAccountKitRequestData(userName, password, code)
                )
            ).await()
        })
    }

    // MAIN
    fun getAllConfig(callback: (ApiResult<GetAllConfigResponse>) -> Unit): Job {
        return safeApiCall({ callback(it) }, {
            apiService.getAllConfigAsync().await()
        })
    }

    suspend fun getAllICDData(): GetAllICDResponse {
        return safeApiCall {
            apiService.getAllICDDataAsync().await()
        }
    }

    suspend fun makeConfigurationExamination(makeExaminationRequest: MakeExaminationRequest): GetConfigurationExaminationResponse {
        return safeApiCall {
            apiService.makeExaminationAsync(makeExaminationRequest).await()
        }
    }

    suspend fun getAllConfigurationExamination(userName: String): GetAllConfigurationExaminationResponse {
        return safeApiCall {
            apiService.getAllExaminationAsync(userName).await()
        }
    }

}
