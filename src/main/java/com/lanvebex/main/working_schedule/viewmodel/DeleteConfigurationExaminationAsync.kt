/*
 * Shows the loading state while makeConExaminationResponse runs on the IO dispatcher, then passes
 * a successful response and the fragment to onAddConfigurationExaminationSuccess, or shows an
 * error toast.
 */
package com.lanvebex.main.working_schedule.viewmodel

import androidx.fragment.app.Fragment
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkingScheduleViewModel.deleteConfigurationExaminationAsync(fragment: Fragment) {
    networkState.postValue(LoadingNetworkState.LOADING)

    val response = withContext(Dispatchers.IO) {
        makeConExaminationResponse()
    }

    networkState.postValue(LoadingNetworkState.LOADED)
    // A null response and a response whose status is false both take the toast branch.
    if (response?.status == true) {
        onAddConfigurationExaminationSuccess(response, fragment)
    } else {
        Utils.showToast(context, R.string.error_confirm_phonenumber)
    }
}
