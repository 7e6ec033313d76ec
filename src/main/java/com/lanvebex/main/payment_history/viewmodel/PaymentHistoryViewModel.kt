/*
 * Loads payment history and a default patient record through the injected ApiRepository and
 * exposes the results as LiveData. A search first normalises the patient filter. Its callback then
 * sets networkState for every result and posts a list to listBill on both Success and Error.
 * Observers therefore see the list cleared instead of stale after a failed or empty search.
 * getDefaultPatient posts a record only when one matches the given id. Loading results change
 * networkState but never listBill.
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

class PaymentHistoryViewModel : ViewModel(), KoinComponent, CoroutineScope {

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
     * The elvis operator binds tighter than ==, so a null patientId or 0 sends null and 42 sends
     * 42. The time is converted from milliseconds to seconds by integer division.
     */
    fun searchHistory(currentDayTime: Long, receptionCode: String?, patientId: Long?, companyCode: String?) {
        // milliseconds to seconds; a patient id of 0 means no patient filter
        apiRepository.getPaymentHistory(currentDayTime/1000,
                receptionCode,
                if(patientId?:0L ==0L) null else patientId, companyCode) {
            // Any result other than Loading, Error included, counts as LOADED.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success) {
                // Null results are replaced by an empty list, so observers always receive a
                // non-null list on Success.
                listBill.postValue(it.data.results ?: arrayListOf())
            }else if (it is ApiResult.Error) {
                // A failed request also empties the list rather than leaving the previous search's
                // bills shown.
                listBill.postValue(arrayListOf())
            }
        }
    }

    fun getDefaultPatient(userName: String, patientId: Long) {
        apiRepository.getListPatientRecord(userName) {
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success) {
                (it.data as GetListRecordResponse)
                // A null results list is treated as empty. With duplicate ids, the first matching
                // record is chosen.
                val patient = it.data.results.orEmpty().firstOrNull { p -> p.patientId == patientId }

                // If no record matches, defaultPatient is left untouched.
                patient?.let {
                    defaultPatient.postValue(patient)
                }
            }
        }
    }
}
