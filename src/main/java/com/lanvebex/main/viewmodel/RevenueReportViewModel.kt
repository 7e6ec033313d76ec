/*
 * Loads four kinds of revenue data and exposes each to the UI as LiveData. Each fetch method hands
 * ApiRepository a callback that receives successive ApiResult states. When a Success arrives with
 * status true, the callback stores its results list in a plain field, then posts the state to that
 * call's LiveData. Three of the four calls also drive the shared isLoading flag; getRevenueGroup
 * does not touch it. postValue is used throughout, so callbacks may arrive on any thread.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.koin.core.KoinComponent
import org.koin.core.inject

class RevenueReportViewModel : ViewModel(), CoroutineScope, KoinComponent {

    val apiRepository: ApiRepository by inject()

    val revenueReportResult = MutableLiveData<ApiResult<RevenueReportResult>>()
    var reportResult = arrayListOf<RevenueReportResult.RevenueResult>()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val revenueGroupResult = MutableLiveData<ApiResult<RevenueGroupResult>>()
    var revenuePatient = arrayListOf<RevenueGroupResult.RevenuePatient>()

    val revenueInternalResult = MutableLiveData<ApiResult<RevenueInternalResult>>()

    val revenuePatientResult = MutableLiveData<ApiResult<RevenuePatientResult>>()
    var serviceResult = arrayListOf<RevenuePatientResult.ServiceResult>()

    /**
     * Each read combines the main dispatcher with a newly created SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun getRevenueReport(from: Long, to: Long) {
        apiRepository.getRevenueReport(from, to) {
            // Only a Loading state sets this true; any later state, success or error, sets it back
            // to false.
            isLoading.postValue(it is ApiResult.Loading)
            // The cache is replaced only on a successful response whose status is true. A null
            // results list becomes an empty one, and any other state leaves the previous list in
            // place.
            if (it is ApiResult.Success && it.data.status == true) {
                reportResult = it.data.results ?: arrayListOf()
            }
            // Posting after the cache update lets observers of this LiveData read reportResult
            // already refreshed.
            revenueReportResult.postValue(it)
        }
    }

    fun getRevenueGroup(from: Long, to: Long, p: Int, n: Int) {
        // Unlike the other fetches, this one does not update isLoading, so an observer of that
        // flag sees no change during the call.
        apiRepository.getRevenueGroup(from, to, p, n) {
            if (it is ApiResult.Success && it.data.status == true) {
                revenuePatient = it.data.results ?: arrayListOf()
            }
            revenueGroupResult.postValue(it)
        }
    }

    fun getInternalRevenue(uid: Int, from: Long, to: Long, p: Int, n: Int) {
        apiRepository.getInternalRevenue(uid, from, to, p, n) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success && it.data.status == true) {
            }
            revenueInternalResult.postValue(it)
        }
    }

    fun getRevenuePatient(patientId: Long, from: Long, to: Long) {
        apiRepository.getRevenuePatient(patientId, from, to) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success && it.data.status == true) {
                // Same caching rule as the report call: a null list is stored as empty, and a
                // failure keeps the old services.
                serviceResult = it.data.results ?: arrayListOf()
            }
            revenuePatientResult.postValue(it)
        }
    }

}
