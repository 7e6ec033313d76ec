/*
 * Loads the doctor appointment list starting from the beginning of today, and cancels or confirms
 * single appointments through the repository. Each callback posts its result to its own LiveData.
 * All three calls share one isLoading flag, so it reflects whichever request posted last and is
 * true only while that result is ApiResult.Loading.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.base.utils.toFirstOfDay

import java.util.Calendar

class ConfirmAppointmentViewModel(var apiRepository: ApiRepository) : ViewModel() {
    val responseListAppointment = MutableLiveData<ApiResult<AppointmentScheduleResponse>>()
    val responseCancelAppointment = MutableLiveData<ApiResult<BaseResponse>>()
    val responseConfirmAppointment = MutableLiveData<ApiResult<BaseResponse>>()
    var isLoading = MutableLiveData<Boolean>()
    var isEmpty = MutableLiveData<Boolean>()
    var currentFocusPosition = -1

    /**
     * The start time is the first moment of today in seconds, truncated by integer division. For
     * example, 1500 ms becomes 1.
     */
    fun getListAppointment(userName: String) {
        // Calendar instance to get the current date and time
        val calendar = Calendar.getInstance()

        // Use calendar instance to get the first time of the current day
        val startDayCalendar: Calendar = calendar.toFirstOfDay()
        // Converting milliseconds to seconds
        val startDayInMillis: Long = startDayCalendar.timeInMillis / 1000
        // Only the user name, a null keyword and the start are passed here, so unlike the schedule
        // screen this query has no keyword filter and no explicit end bound.
        apiRepository.getDoctorAppointmentSchedule(userName, null, startDayInMillis) {
            responseListAppointment.postValue(it)
            isLoading.postValue(it is ApiResult.Loading)
        }
    }

    fun cancelAppointment(id: String, title: String?, start: Long?, end: Long?, role: RoleModel?) {
        apiRepository.cancelAppointment(id, title, start, end, role) {
            responseCancelAppointment.postValue(it)
            isLoading.postValue(it is ApiResult.Loading)
        }
    }

    /**
     * Unlike cancelAppointment, no role is sent with the confirmation.
     */
    fun confirmAppointment(id: String, title: String?, start: Long?, end: Long?) {
        apiRepository.confirmAppointment(id, title, start, end) {
            responseConfirmAppointment.postValue(it)
            isLoading.postValue(it is ApiResult.Loading)
        }
    }
}
