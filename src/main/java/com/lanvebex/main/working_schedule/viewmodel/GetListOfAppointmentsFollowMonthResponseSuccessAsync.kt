/*
 * Replaces the shared CalendarManager appointment data with result, rebuilds the days of three
 * months around currentTime on the IO dispatcher, then posts result to listAppointmentsMonth.
 */
package com.lanvebex.main.working_schedule.viewmodel

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.main.lich_viet.CalendarManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Declared at file level, so it is shared by every view model instance; it stops concurrent calls
 * from interleaving their clear, fill and rebuild of the global CalendarManager state.
 */
private val appointmentsRebuildMutex = Mutex()

suspend fun WorkingScheduleViewModel.getListOfAppointmentsFollowMonthResponseSuccessAsync(result: ArrayList<AppointmentScheduleData>?): Unit = appointmentsRebuildMutex.withLock {
    CalendarManager.listAppointments.clear()
    CalendarManager.mapNumExamination.clear()
    // A null result leaves the list empty.
    CalendarManager.listAppointments.addAll(result ?: arrayListOf())
    CalendarManager.isReload = true

    networkState.postValue(LoadingNetworkState.LOADING)

    withContext(Dispatchers.IO) {
        CalendarManager.init()
        CalendarManager.initNumberExam()
        // Works on a clone so that currentTime itself is not shifted.
        val tempCurrentTime = currentTime.clone() as Calendar
        tempCurrentTime.add(Calendar.MONTH, -1)

        //previous, current and next month
        for (i in 0..2) {
            CalendarManager.obtainDaysInMonth(
                tempCurrentTime[Calendar.YEAR],
                tempCurrentTime[Calendar.MONTH] + 1,
                true,
                true
            )
            tempCurrentTime.add(Calendar.MONTH, 1)
        }
    }

    CalendarManager.isReload = false

    networkState.postValue(LoadingNetworkState.LOADED)

    listAppointmentsMonth.postValue(result)
}
