/*
 * Builds the same request as addConfigurationExamination from the view model's current values,
 * with empty lists and the current epoch second standing in for nulls, and returns the
 * repository's response directly, posting no network state and choosing no dispatcher.
 */
package com.lanvebex.main.working_schedule.viewmodel

import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.response.MakeExaminationRequestData

internal suspend fun WorkingScheduleViewModel.makeConExaminationResponse() = apiRepository
    .makeConfigurationExamination(
        MakeExaminationRequest(
            MakeExaminationRequestData(
                day_in_week = dayInWeek.value ?: arrayListOf(),
                end = selectedEndDate.value ?: System.currentTimeMillis() / 1000,
                slots = currentListSlots.value ?: arrayListOf(),
                start = selectedStartDate.value ?: System.currentTimeMillis() / 1000
            )
        )
    )
