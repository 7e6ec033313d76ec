package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleDetail
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.apiservice.model.main.response.CountNotificationResponse
import com.lanvebex.apiservice.model.main.response.DeviceNotificationStatus
import com.lanvebex.apiservice.model.main.response.LogoutResponse
import com.lanvebex.apiservice.model.main.response.Notification
import com.lanvebex.apiservice.model.main.response.NumberAppointmentNotConfirmResponse
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus

/**
 * Notification, appointment, branch and logout requests, each run through safeApiCall.
 */
class ApiRepository {
    /**
     * It has no initializer and is not assigned in this class. It must be set before any request
     * method runs, because reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService

    // --- Notification / settings ---

    fun getDeviceNotificationStatus(deviceToken: String, callback: ((result: ApiResult<DeviceNotificationStatus>) -> Unit)) {
        // The request is made inside the lambda, so it starts only when safeApiCall runs the
        // block. The outcome reaches the caller through callback, not a return value.
        safeApiCall(callback) { apiService.getDeviceNotificationStatus(deviceToken).await() }
    }

    fun setDeviceNotificationStatus(deveNotificationStatus: DeviceNotificationStatus, callback: ((result: ApiResult<SetNotificationStatus>) -> Unit)) {
        safeApiCall(callback) { apiService.setDeviceNotificationStatus(deveNotificationStatus).await() }
    }

    fun getCountNotification(callback: ((result: ApiResult<CountNotificationResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.countNotification().await() }
    }

    /**
     * p and n are passed on unchanged, with no range check here.
     */
    fun getNotification(p: Int, n: Int, callback: ((result: ApiResult<Notification>) -> Unit)) {
        safeApiCall(callback) { apiService.getNotification(p, n).await() }
    }

    fun updateRead(id: String, callback: ((result: ApiResult<BaseResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.updateRead(id).await() }
    }

    // --- Appointments / branches ---

    fun getAppointmentSchedule(id: String, callback: ((result: ApiResult<AppointmentScheduleDetail>) -> Unit)) {
        safeApiCall(callback) { apiService.getAppointmentSchedule(id).await() }
    }

    fun getBranches(id: Int, callback: ((result: ApiResult<BranchesResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.getBranches(id).await() }
    }

    // --- Misc ---

    fun getAppointment(checkType: String, callback: ((result: ApiResult<NumberAppointmentNotConfirmResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.getAppointment(checkType).await() }
    }

    /**
     * Like the other calls, this only reports the reply via callback and changes no state held by
     * this class.
     */
    fun logout(callback: ((result: ApiResult<LogoutResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.logout().await() }
    }

}
