/*
 * Deletes the examination configuration with the given id. The call runs on the IO dispatcher,
 * with loading posted before it and LOADED after it. A response whose status is true goes to the
 * success handler; anything else shows an error toast.
 */
package com.lanvebex.main.working_schedule.viewmodel

import androidx.fragment.app.Fragment

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkingScheduleViewModel.deleteConfigurationExamination(id: String, fragment: Fragment) {
    networkState.postValue(LoadingNetworkState.LOADING)
    var booleanRequest: BooleanRequest? = null
    withContext(Dispatchers.IO) {
        booleanRequest = apiRepository.deleteConfigurationExamination(id)
    }
    networkState.postValue(LoadingNetworkState.LOADED)
    // A null response takes the error branch, as does a false or null status; the check proves the
    // value non-null, so the cast is sound.
    if (booleanRequest?.status == true) {
        deleteConfigurationExaminationSuccess(booleanRequest as BooleanRequest, fragment)
    } else {
        Utils.showToast(context, R.string.error_confirm_phonenumber)
    }
}
