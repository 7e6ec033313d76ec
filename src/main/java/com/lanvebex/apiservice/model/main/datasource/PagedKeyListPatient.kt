/*
 * Loads patient records page by page for Android Paging, fetching 20 at a time from the repository
 * using the keyword and time filters held in its mutable properties. loadInitial requests page 1,
 * and loadAfter requests whatever key it is given. Each passes the next page number to the
 * callback only when a full page came back, so a short page ends paging. Loading, error and empty
 * state go out through LiveData postValue, which can be called from any thread.
 */
package com.lanvebex.apiservice.model.main.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.HNPatientInformation

class PagedKeyListPatient(
                          val apiRepository: ApiRepository,
                          var keyword: String? = null,
                          var currentDayTime: Long? = null,
                          var fromTime: Long? = null,
                          var toTime: Long? = null): PageKeyedDataSource<Int, HNPatientInformation>() {

    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    var isEmpty: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, HNPatientInformation>) {
        isLoading.postValue(true)
        val itemPerPage = 20
        apiRepository.getListTodayReceivePatient(currentDayTime, fromTime, toTime, itemPerPage, 1, keyword) {
            // isLoading stays true only while the result is ApiResult.Loading; any other result
            // clears it.
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val rs = it.data.results ?: arrayListOf()
                // There is no previous key because loadBefore loads nothing. Example: 20 results
                // give next key 2, while 15 results give null, so loadAfter is never called.
                callback.onResult(rs, null ,if (rs.size < itemPerPage) null else 2)
                isEmpty.postValue(rs.isEmpty())
            } else if (it is ApiResult.Error){
                errorMessage.postValue(it.message)
                isEmpty.postValue(true)
                // On error the callback still receives an empty list with no keys, so the initial
                // load completes instead of staying pending.
                callback.onResult(arrayListOf(), null, null)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, HNPatientInformation>) {
        // Ignored for this Datasource
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, HNPatientInformation>) {
        val pp = 20
        isLoading.postValue(true)
        apiRepository.getListTodayReceivePatient(currentDayTime, fromTime, toTime, pp, params.key, keyword) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val rs = it.data.results ?: arrayListOf()
                // Example: key 3 returning 20 results sets next key 4; fewer than 20 ends paging.
                callback.onResult(rs, if (rs.size >= pp) params.key + 1 else null)
            } else if (it is ApiResult.Error){
                errorMessage.postValue(it.message)
                // A null next key stops further loads after an error.
                callback.onResult(arrayListOf(), null)
            }
        }
    }
}
