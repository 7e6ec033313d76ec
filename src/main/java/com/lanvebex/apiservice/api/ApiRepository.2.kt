package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.AddProfileRequest
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import kotlinx.coroutines.Job

class ApiRepository {

    /**
     * Must be assigned before any method here runs, since reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService


    // CONFIGURATION EXAMINATION ------------------------------------
    suspend fun updateConfigurationExamination(
        id: String,
        makeExaminationRequest: MakeExaminationRequest,
    ): BooleanRequest? =
        safeApiCall {
            // The request waits for its response inside the suspend function, so the caller
            // resumes only after the server replies.
            apiService.updateConfigurationExaminationAsync(
                id,
                makeExaminationRequest
            ).await()
        }

    suspend fun deleteConfigurationExamination(
        id: String,
    ): BooleanRequest? =
        safeApiCall {
            apiService.deleteConfigurationExaminationAsync(id).await()
        }


    /**
     * Callback form: this function does not suspend, and the result reaches the caller only
     * through callback. await() is allowed in call because it is a suspend block passed to
     * safeApiCall.
     */
    fun getListOfAppointments(
        userName: String,
        currentDayTime: Long,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit,
    ) = safeApiCall(
        callback,
        call = {
            apiService.getListOfAppointmentsAsync(
                userName, currentDayTime
            ).await()
        }
    )

    fun getListOfAppointmentsFollowMonth(
        userName: String,
        startTime: Long,
        endTime: Long,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit,
    ) = safeApiCall(
        callback,
        call = {
            apiService.getListOfAppointmentsFollowMonthAsync(
                userName, startTime, endTime
            ).await()
        }
    )


    // PROFILE AND RECORD -------------------------------------
    fun updateProfile(
        id: String,
        updateProfileRequest: UpdateProfileRequest,
        isRegister: Int? = null,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.updateProfileAsync(id, updateProfileRequest).await() },
    )

    fun addProfile(
        addProfileRequest: AddProfileRequest,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.addProfileAsync(addProfileRequest).await() },
    )

    /**
     * Reuses the add-profile body shape, and id selects the record to overwrite.
     */
    fun updateRecord(
        id: String,
        addProfileRequest: AddProfileRequest,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.updateRecordAsync(id, addProfileRequest).await() },
    )

    fun deleteRecord(
        id: String,
        callback: (result: ApiResult<BooleanRequest>) -> Unit,
    ) = safeApiCall(
        callback,
        call = { apiService.deleteRecordAsync(id).await() },
    )

}
