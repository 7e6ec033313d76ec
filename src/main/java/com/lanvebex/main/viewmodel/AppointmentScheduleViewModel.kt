/*
 * Builds appointment-list queries from the selected time period and search keyword, and forwards
 * list, detail and cancel requests to the repository. Each repository callback posts its result to
 * a matching LiveData. The list and cancel callbacks also update the shared isLoading flag, which
 * is true only while the latest posted result is ApiResult.Loading; detail fetches leave it alone.
 * Times go to the repository in whole seconds. apiRepository is lateinit, so it must be assigned
 * before any method here runs.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleDetail
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.base.model.AllNextPeriod
import com.lanvebex.base.model.CustomPeriod
import com.lanvebex.base.model.TimePeriod
import com.lanvebex.base.model.TodayPeriod
import com.lanvebex.base.utils.toEndOfDay
import com.lanvebex.base.utils.toFirstOfDay

import java.util.Calendar

class AppointmentScheduleViewModel : ViewModel() {
    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var apiRepository: ApiRepository

    val responseCancelAppointment = MutableLiveData<ApiResult<BaseResponse>>()
    val responseListAppointment = MutableLiveData<ApiResult<AppointmentScheduleResponse>>()
    val responseAppointment = MutableLiveData<ApiResult<AppointmentScheduleDetail>>()
    var isLoading = MutableLiveData<Boolean>()
    var isEmpty = MutableLiveData<Boolean>()
    var currentFocusPosition = -1
    var selectedTimePeriod = MutableLiveData<TimePeriod>()
    val keyword = MutableLiveData<String>()

    fun cancelAppointment(id: String, title: String?, start: Long?, end: Long?, role: RoleModel?) {
        apiRepository.cancelAppointment(id, title, start, end, role) {
            responseCancelAppointment.postValue(it)
            // The flag follows the latest cancel result, so it turns false once Success or Error
            // arrives.
            isLoading.postValue(it is ApiResult.Loading)
        }
    }

    fun getAppointmentSchedule(id: String) {
        apiRepository.getAppointmentSchedule(id) {
            // Only the detail LiveData is updated; isLoading is not.
            responseAppointment.postValue(it)
        }
    }

    /**
     * Converts the selected period to a start and optional end in seconds, then picks the endpoint
     * by role. Integer division truncates, so a CustomPeriod of 1500 ms to 90000 ms becomes start
     * 1 and end 90.
     */
    fun getListAppointment(userName: String, role: Int) {
        val start: Long
        val end: Long?

        selectedTimePeriod.value.let {
            // If nothing has been selected, the value is null and falls through to the else
            // branch, which queries from the current moment with no end.
            when (it) {
                is TodayPeriod -> {
                    // Calendar set to the start of the current day
                    val calendar = Calendar.getInstance().toFirstOfDay()

                    // Use calendar instance to get the first and end time of the current day
                    val startDayCalendar: Calendar = calendar.toFirstOfDay()
                    val endDayCalendar: Calendar = calendar.toEndOfDay()
                    // Converting milliseconds to seconds
                    val startDayInMillis: Long = startDayCalendar.timeInMillis / 1000
                    val endDayInMillis = endDayCalendar.timeInMillis / 1000

                    start = startDayInMillis
                    end = endDayInMillis
                }
                is AllNextPeriod -> {
                    val calendar = Calendar.getInstance()

                    // Use calendar instance to get the first time of the current day
                    val startDayCalendar: Calendar = calendar.toFirstOfDay()
                    // Converting milliseconds to seconds
                    val startDayInMillis: Long = startDayCalendar.timeInMillis / 1000
                    // The end is null, so the range starts at the beginning of today and has no
                    // upper bound.
                    start = startDayInMillis
                    end = null
                }
                is CustomPeriod -> {
                    // CustomPeriod values are taken as milliseconds and only divided, not aligned
                    // to day boundaries.
                    start = it.start / 1000
                    end = it.end / 1000
                }
                else -> {
                    start = System.currentTimeMillis() / 1000
                    end = null
                }
            }
        }

        // Roles 2 and 3 use the general schedule call with two trailing nulls, and every other
        // role uses the doctor call with two zeros. Both pass the current keyword, which may be
        // null.
        if(role == 2 || role == 3) {
            apiRepository.getAppointmentSchedule(
                userName,
                keyword.value,
                start,
                end,
                null,
                null
            ) {
                responseListAppointment.postValue(it)
                isLoading.postValue(it is ApiResult.Loading)
            }
        } else {
            apiRepository.getDoctorAppointmentSchedule(
                userName,
                keyword.value,
                start,
                end,
                0,
                0
            ) {
                // Both branches post to the same LiveData, so observers do not need to know which
                // endpoint answered.
                responseListAppointment.postValue(it)
                isLoading.postValue(it is ApiResult.Loading)
            }
        }
    }
}
