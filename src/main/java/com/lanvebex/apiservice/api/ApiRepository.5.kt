package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.main.request.UpdateAppointmentScheduleRequest
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.apiservice.model.main.response.CheckUserExistResponse
import com.lanvebex.apiservice.model.main.response.SearchCategoryServiceResponse
import kotlinx.coroutines.Job

/**
 * Each call returns the Job from safeApiCall and delivers its outcome only through the callback,
 * so callers that need to stop a request should cancel that Job.
 */
class ApiRepository(
    private val apiService: ApiService
) {

    fun searchCategoryService(
        query: String?,
        companyCode: String,
        page: Int,
        limit: Int,
        callback: (result: ApiResult<SearchCategoryServiceResponse>) -> Unit
    ): Job = safeApiCall(callback) {
        // query may be null and is forwarded unchanged.
        apiService.searchCategoryServiceAsync(query, companyCode, page, limit).await()
    }

    fun deleteAssign(
        orderId: String,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.deleteAssignAsync(orderId).await()
        }
    }

    fun cancelAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?,
        roleModel: RoleModel?,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            // Cancel and confirm share the same change endpoint and differ only in the Meta
            // values. Meta arguments are positional, so reordering them changes which field each
            // value fills.
            apiService.changeAppointmentAsync(
                id,
                UpdateAppointmentScheduleRequest(
                    UpdateAppointmentScheduleRequest.Results(
                        title,
                        start,
                        end,
                        UpdateAppointmentScheduleRequest.Results.Meta(
                            0,
                            0,
                            0,
                            1,
                            roleModel
                        )
                    )
                )
            ).await()
        }
    }

    fun confirmAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            // Confirm passes null where cancel passes explicit zeros and sends no RoleModel, so
            // the two requests are not interchangeable.
            apiService.changeAppointmentAsync(
                id,
                UpdateAppointmentScheduleRequest(
                    UpdateAppointmentScheduleRequest.Results(
                        title,
                        start,
                        end,
                        UpdateAppointmentScheduleRequest.Results.Meta(
                            null,
                            1,
                            null,
                            null
                        )
                    )
                )
            ).await()
        }
    }

    /**
     * Unlike getAppointmentSchedule, end defaults to null here, so callers may omit it.
     */
    fun getDoctorAppointmentSchedule(
        userName: String,
        query: String?,
        start: Long?,
        end: Long? = null,
        isVerified: Int? = null,
        isCancelled: Int? = null,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            // isVerified and isCancelled are both Int?, so swapping them still compiles; keep this
            // argument order matched to the service signature.
            apiService.getDoctorAppointmentScheduleAsync(
                userName,
                query,
                start,
                end,
                isVerified,
                isCancelled
            ).await()
        }
    }

    fun getAppointmentSchedule(
        userName: String,
        query: String?,
        start: Long?,
        end: Long?,
        isVerified: Int? = null,
        isCancelled: Int? = null,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.getAppointmentScheduleAsync(
                userName,
                query,
                start,
                end,
                isVerified,
                isCancelled
            ).await()
        }
    }

    fun checkUserExist(
        userName: String,
        callback: (result: ApiResult<CheckUserExistResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.checkUserExistAsync(userName).await()
        }
    }

}
