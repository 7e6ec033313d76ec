package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.GetUserInfoResponse
import com.lanvebex.apiservice.model.main.request.RegisterRoleRequest
import com.lanvebex.apiservice.model.main.request.UpdateCurrentCompanyRequest
import com.lanvebex.apiservice.model.main.response.GetDiseaseHistoryResponse
import com.lanvebex.apiservice.model.main.response.GetPatientInfoByIdResponse
import com.lanvebex.apiservice.model.main.response.GetReceivingPatientInfoResponse
import com.lanvebex.apiservice.model.main.response.ListTodayReceivedPatientResponse
import kotlinx.coroutines.Job

class ApiRepository {
    private var apiService: ApiService

    /**
     * Each callback method returns the Job from safeApiCall, so the caller can cancel it.
     */
    fun getPatientInfo(currentDayTime: Long, patientId: Long, callback: (ApiResult<GetReceivingPatientInfoResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientInfoAsync(currentDayTime, patientId).await()
        }
    }

    /**
     * Unlike the other calls, this one suspends and returns its ApiResult directly instead of
     * taking a callback, so it must run inside a coroutine.
     */
    suspend fun deleteAssignAsync(orderId: String): ApiResult<BaseResponse?> {
        return safeApiResult {
            apiService.deleteAssignAsync(orderId).await()
        }
    }

    fun getUserInfo(userName: String, callback: (ApiResult<GetUserInfoResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getUserInfoAsync(userName).await()
        }
    }

    fun registerRole(userName: String, request: RegisterRoleRequest, callback: (ApiResult<BaseResponse?>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.registerRoleAsync(userName, request).await()
        }
    }

    fun getPatientInfoById(patientId: Long, callback: (ApiResult<GetPatientInfoByIdResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientInfoByPatientIdAsync(patientId).await()
        }
    }

    fun getPatientByBookingCode(currentDayTime: Long, bookingCode: String, callback: (ApiResult<ListTodayReceivedPatientResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientByBookingCodeAsync(currentDayTime, bookingCode).await()
        }
    }

    /**
     * patientId and bookingCode may each be null and are passed on unchanged. from and to are not
     * range-checked here.
     */
    fun getDiseaseHistory(companyId: Int, patientId: Long?, bookingCode: String?, from: Long, to: Long, callback: (ApiResult<GetDiseaseHistoryResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getDiseaseHistoryAsync(companyId, patientId, bookingCode, from, to).await()
        }
    }

    fun updateCurrentCompany(companyId: Int, companyCode: String, companyName: String, roleId: Int, roleCode: String, roleName: String, callback: (ApiResult<BaseResponse?>) -> Unit): Job {
        return safeApiCall(callback) {
            // The six values go into UpdateCurrentCompanyRequest.Results by position, so this
            // order must match its constructor. companyId and roleId are both Int and the four
            // names are all String, so a swap still compiles but sends the wrong fields.
            apiService.updateCurrentCompanyAsync(
                UpdateCurrentCompanyRequest(
                    UpdateCurrentCompanyRequest.Results(
                        companyId,
                        companyCode,
                        companyName,
                        roleId,
                        roleCode,
                        roleName
                    )
                )
            ).await()
        }
    }

}
