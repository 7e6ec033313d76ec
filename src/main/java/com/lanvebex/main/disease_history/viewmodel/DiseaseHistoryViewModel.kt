/*
 * Holds the disease-history screen's state in LiveData fields and loads data through ApiRepository
 * callbacks. getDefaultPatient finds one patient record by id among a user's records.
 * getDiseaseHistory requests history for the window held in startTime and endTime, prepares each
 * returned group on an IO thread, then publishes the result. Both calls post loading progress to
 * networkState. Coroutines run in a scope whose supervisor job is cancelled in onCleared.
 */
package com.lanvebex.main.disease_history.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.DiseaseHistoryGroup
import com.lanvebex.apiservice.model.main.response.GetDiseaseHistoryResponse
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DiseaseHistoryViewModel(val apiRepository: ApiRepository): ViewModel(), CoroutineScope {
    var startTime = MutableLiveData<Long>()
    var endTime = MutableLiveData<Long>()
    var selectedPatient = MutableLiveData<HNPatientInformation>()
    var selectedPatientRecord = MutableLiveData<PatientRecord>()

    var networkState = MutableLiveData<LoadingNetworkState>()

    var selectedHospital = MutableLiveData<CompanyInformation>()

    var listDiseaseHistory = MutableLiveData<ArrayList<DiseaseHistoryGroup>>()

    var currentFocusTimeType = -1

    var defaultPatient = MutableLiveData<PatientRecord>()

    private val job = SupervisorJob()

    // A single supervisor job is shared by every launch and cancelled when the ViewModel is cleared
    override val coroutineContext : CoroutineContext
            get() = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    val responseGetDiseaseHistory = MutableLiveData<ApiResult<GetDiseaseHistoryResponse>>()

    fun getDefaultPatient(userName: String, patientId: Long) {
        apiRepository.getListPatientRecord(userName) {
            // Any result other than Loading, error included, sets LOADED.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success) {
                val results = it.data.results
                // Only the first record with a matching patientId is posted. If results is null or
                // nothing matches, defaultPatient keeps its previous value.
                results?.firstOrNull { patientRecord ->
                    patientRecord.patientId == patientId
                }?.let { data ->
                    defaultPatient.postValue(data)
                }
            }
        }
    }

    fun getDiseaseHistory(patientId: Long?, bookingCode: String?, companyId: Int) {
        // The bounds are divided by 1000 with integer division, so 90_500 becomes 90. An unset
        // bound is sent as 0.
        apiRepository.getDiseaseHistory(
            companyId = companyId,
            patientId = patientId,
            bookingCode = bookingCode,
            from = (startTime.value?.div(1000) ?: 0),
            to = (endTime.value?.div(1000) ?: 0)
        ) {
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            // This runs in this ViewModel's scope, so clearing the ViewModel cancels it, and the
            // response may then never be posted.
            launch {
                withContext(Dispatchers.IO) {
                    if (it is ApiResult.Success) {
                        val results = it.data.results
                        // Each group's initListServiceContainer runs off the main thread and
                        // finishes before the result is posted.
                        results.orEmpty().forEach { data ->
                            data.initListServiceContainer()
                        }
                    }
                }
                // Every result type is posted here, including Loading and errors.
                responseGetDiseaseHistory.postValue(it)
            }
        }
    }
}
