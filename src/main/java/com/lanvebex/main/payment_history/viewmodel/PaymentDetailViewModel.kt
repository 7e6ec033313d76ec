/*
 * Loads a patient's payment history and a default patient record through the injected
 * ApiRepository and publishes the results to observers as LiveData. Each fetch method passes the
 * repository a callback that receives ApiResult values. Every callback first updates networkState
 * and then writes data only on Success. Callbacks use postValue, so they can publish from any
 * thread. The selected* holders are never written here; they only hold shared state for whatever
 * code sets them.
 */
package com.lanvebex.main.payment_history.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.GetListRecordResponse
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import org.koin.core.KoinComponent
import org.koin.core.inject

class PaymentDetailViewModel : ViewModel(), KoinComponent, CoroutineScope {

    val apiRepository: ApiRepository by inject()
    var selectedPatient: MutableLiveData<HNPatientInformation> = MutableLiveData()

    var selectedPatientRecord: MutableLiveData<PatientRecord> = MutableLiveData()

    var networkState = MutableLiveData<LoadingNetworkState>()

    var listBill = MutableLiveData<ArrayList<PaymentHistoryResponse.PaymentHistoryData>>()

    var selectedHospital = MutableLiveData<CompanyInformation>()
    var selectedDate = MutableLiveData<Long>()
    var defaultPatient = MutableLiveData<PatientRecord>()

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    /**
     * currentDayTime is in milliseconds and integer division turns it into seconds, dropping the
     * remainder: 1_700_000_000_999 becomes 1_700_000_000. The other arguments are passed through
     * unchanged, nulls included.
     */
    fun searchHistory(currentDayTime: Long, receptionCode: String?, patientId: Long?, companyCode: String?) {
        // milliseconds to seconds
        apiRepository.getPaymentHistory(currentDayTime/1000, receptionCode, patientId, companyCode) {
            // Only Loading maps to LOADING, so an Error result also sets LOADED.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success){
                // On a Success with null results, and on any Error, listBill is not posted, so
                // observers keep the previous list.
                if (it.data.results != null) listBill.postValue(it.data.results)
            }
        }
    }

    fun getDefaultPatient(userName: String, patientId: Long) {
        apiRepository.getListPatientRecord(userName) {
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success) {
                (it.data as GetListRecordResponse)
                // The first record whose patientId matches wins, so among duplicates the earliest
                // is used. Null results become an empty list, which yields no match.
                val patient = it.data.results.orEmpty().firstOrNull { p -> p.patientId == patientId }

                // When no record matches, nothing is posted and defaultPatient keeps its earlier
                // value.
                patient?.let {
                    defaultPatient.postValue(patient)
                }
            }
        }
    }
}
