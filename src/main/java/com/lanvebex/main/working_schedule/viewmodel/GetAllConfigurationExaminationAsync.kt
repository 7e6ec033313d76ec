/*
 * Loads every configuration examination for userName on the IO dispatcher, with the loading state
 * set around the call, then hands a successful response to allConfigurationExaminationSuccess.
 */
package com.lanvebex.main.working_schedule.viewmodel

import com.lanvebex.apiservice.constants.LoadingNetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkingScheduleViewModel.getAllConfigurationExaminationAsync(userName: String) {
    networkState.postValue(LoadingNetworkState.LOADING)
    val response = withContext(Dispatchers.IO) {
        apiRepository.getAllConfigurationExamination(userName)
    }
    networkState.postValue(LoadingNetworkState.LOADED)
    if (response?.status == true) {
        allConfigurationExaminationSuccess(response)
    } else {
        // On a null or unsuccessful response, observers get an empty list instead of keeping the
        // previous one.
        listConfigurationExamination.postValue(arrayListOf())
    }
}
