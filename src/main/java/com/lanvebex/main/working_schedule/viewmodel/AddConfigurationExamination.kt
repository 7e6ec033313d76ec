/*
 * Sends the schedule the user has built as a new examination configuration. It passes a successful
 * response to the view model's success handler or shows an error toast. Loading is posted before
 * the request and LOADED after it, whatever the outcome. The request itself runs on the IO
 * dispatcher.
 */
package com.lanvebex.main.working_schedule.viewmodel

import androidx.fragment.app.Fragment

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.response.GetConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.MakeExaminationRequestData
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkingScheduleViewModel.addConfigurationExamination(fragment: Fragment) {
    networkState.postValue(LoadingNetworkState.LOADING)
    // The response is kept outside withContext so that it can be checked after the block returns
    // to the caller's context.
    var makeExaminationRequestData: GetConfigurationExaminationResponse? = null
    withContext(Dispatchers.IO) {
        var addConfigurationExamination: GetConfigurationExaminationResponse? = null
        with(apiRepository) {
            // Missing dates fall back to the current time in seconds
            val makeExaminationRequest = MakeExaminationRequest(
                MakeExaminationRequestData(
                    day_in_week = dayInWeek.value ?: arrayListOf(),
                    end = selectedEndDate.value ?: System.currentTimeMillis() / 1000,
                    slots = currentListSlots.value ?: arrayListOf(),
                    start = selectedStartDate.value ?: System.currentTimeMillis() / 1000
                )
            )
            addConfigurationExamination = makeConfigurationExamination(makeExaminationRequest)
        }
        makeExaminationRequestData = addConfigurationExamination
    }
    networkState.postValue(LoadingNetworkState.LOADED)
    // A null response takes the error branch, as does a status that is false or null; the check
    // proves the value non-null, so the cast holds.
    if (makeExaminationRequestData?.status == true) {
        onAddConfigurationExaminationSuccess(makeExaminationRequestData as GetConfigurationExaminationResponse, fragment)
    } else {
        Utils.showToast(context, R.string.error_confirm_phonenumber)
    }
}
