/*
 * Saves a working-schedule configuration as a suspend action. It posts a loading state, then on
 * the IO dispatcher either updates the configuration identified by id with the view model's
 * selected days, slots and start and end dates, or deletes it. Back in the caller's context, a
 * response with status true goes to the view model's delete or update success handler together
 * with the fragment. Any other response shows an error toast.
 */
package com.lanvebex.main.working_schedule.viewmodel

import androidx.fragment.app.Fragment

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.response.DayInWeek
import com.lanvebex.apiservice.model.main.response.MakeExaminationRequestData
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateConfigurationExaminationAction(
    private val viewModel: WorkingScheduleViewModel,
    private val id: String,
    private val fragment: Fragment
) {
    suspend operator fun invoke() {
        viewModel.networkState.postValue(LoadingNetworkState.LOADING)
        // Records which branch ran so the result handler picks the matching success callback;
        // withContext finishes before apply reads it.
        var isDelete = false
        withContext(Dispatchers.IO) {
            // Without days or slots the configuration is deleted instead of updated
            if ((viewModel.dayInWeek.value ?: ArrayList<DayInWeek>())
                    .isNotEmpty() && (viewModel.currentListSlots.value ?: ArrayList<String>()).isNotEmpty()) {
                viewModel.apiRepository.updateConfigurationExamination(
                    id,
                    MakeExaminationRequest(
                        MakeExaminationRequestData(
                            day_in_week = viewModel.dayInWeek.value ?: ArrayList(),
                            end = viewModel.selectedEndDate.value?:(System.currentTimeMillis() / 1000),
                            slots = viewModel.currentListSlots.value ?: ArrayList(),
                            start = viewModel.selectedStartDate.value?:(System.currentTimeMillis() / 1000)
                        )
                    )
                )
            } else {
                isDelete = true
                viewModel.apiRepository.deleteConfigurationExamination(id)
            }
        }.apply {
            viewModel.networkState.postValue(LoadingNetworkState.LOADED)
            // A null response fails the safe call and is treated like a failed request.
            if (this?.status == true) {
                if (isDelete) {
                    viewModel.deleteConfigurationExaminationSuccess(this, fragment)
                } else {
                    viewModel.updateConfigurationExaminationSuccess(this, fragment)
                }
                // Assigns the currentListSlots holder object itself, so both properties then refer
                // to the same instance.
                viewModel.listSlots = viewModel.currentListSlots
            } else {
                Utils.showToast(viewModel.context, R.string.error_confirm_phonenumber)
            }
        }
    }
}
