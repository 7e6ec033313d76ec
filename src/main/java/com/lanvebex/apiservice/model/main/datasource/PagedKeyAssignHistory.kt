/*
 * Loads a day's assignment history for a paging list, 20 rows per page, with integer page keys
 * starting at 1. loadInitial requests page 1 and loadAfter requests params.key. Each builds a
 * result handler that clears isLoading, passes the rows to the paging callback and records empty
 * or error state in LiveData. A non-blank medicalCode switches both loads to the medical-code
 * query.
 */
package com.lanvebex.apiservice.model.main.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse

class PagedKeyAssignHistory(
    val apiServiceRepository: ApiRepository,
    var currentDayTime: Long,
    var patientId: Long? = null,
    var bookingCode: String? = null,
    var medicalCode: String? = null
) :
    PageKeyedDataSource<Int, AssignHistoryBill>() {

    /**
     * Posted true before each request and false on the first non-Loading result, so observers see
     * it span the whole call.
     */
    var isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Reflects only the first page: true when it came back empty or failed. Later pages never
     * change it.
     */
    val isEmpty: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, AssignHistoryBill>
    ) {
        isLoading.postValue(true)
        val function: (ApiResult<GetListAssignHistoryResponse>) -> Unit = {
            if (it !is ApiResult.Loading) {
                isLoading.postValue(false)
            }
            if (it is ApiResult.Success) {
                val results: List<AssignHistory> = it.data.results ?: arrayListOf()
                // The previous key is null, so nothing loads before this page. Key 2 is offered
                // only on a full page: 20 rows give 2, while 13 rows give null and end paging.
                callback.onResult(
                    results,
                    null,
                    if (results.size < 20) null else 2
                )
                isEmpty.postValue(results.isEmpty())
            } else if (it is ApiResult.Error) {
                errorMessage.postValue(it.message)
                // On failure the list still receives an empty first page with no keys, so it
                // settles on an empty state and requests nothing further.
                callback.onResult(
                    arrayListOf(), null, null
                )
                isEmpty.postValue(true)
            }
        }
        // Without a medical code, search by patient and booking code
        if (medicalCode.isNullOrBlank()) {
            apiServiceRepository.getAllAssignment(
                currentDayTime,
                patientId,
                bookingCode ?: "",
                20,
                1,
                function
            )
        } else {
            // With a medical code, patientId and bookingCode are ignored. The elvis fallback is
            // needed because a var property is not smart-cast after the blank check.
            apiServiceRepository.getAllAssignmentByPatientId(
                currentDayTime,
                medicalCode ?: "",
                20,
                1,
                function
            )
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, AssignHistoryBill>
    ) {
        isLoading.postValue(true)
        val function: (ApiResult<GetListAssignHistoryResponse>) -> Unit = {
            if (it !is ApiResult.Loading) {
                isLoading.postValue(false)
            }
            if (it is ApiResult.Success) {
                val results: List<AssignHistory> = it.data.results ?: arrayListOf()
                // Page 3 with 20 rows yields next key 4. Any shorter page yields null and stops
                // appends.
                callback.onResult(
                    results,
                    if (results.size < 20) null else params.key + 1
                )
            } else if (it is ApiResult.Error) {
                errorMessage.postValue(it.message)
                // An error returns an empty page with a null key, which ends appends. isEmpty is
                // left as the first page set it.
                callback.onResult(
                    arrayListOf(),
                    null
                )
            }
        }
        // Without a medical code, search by patient and booking code
        if (medicalCode.isNullOrBlank()) {
            apiServiceRepository.getAllAssignment(
                currentDayTime,
                patientId,
                bookingCode ?: "",
                20,
                params.key,
                function
            )
        } else {
            apiServiceRepository.getAllAssignmentByPatientId(
                currentDayTime,
                medicalCode ?: "",
                20,
                params.key,
                function
            )
        }
    }

    /**
     * Left empty because loadInitial always passes a null previous key, so the paging library has
     * no key to call this with.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, AssignHistoryBill>) {}
}
