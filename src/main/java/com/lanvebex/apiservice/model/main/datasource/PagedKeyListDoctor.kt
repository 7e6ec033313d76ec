/*
 * Loads doctors for a company, branch, day, service category and service into a paging list, 10
 * rows per page, with page keys starting at 1. loadInitial requests page 1 and loadAfter requests
 * params.key. Both pass the same filters, with a null sort sent as an empty string. Loading, error
 * and empty state are published through LiveData for observers.
 */
package com.lanvebex.apiservice.model.main.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorResponse

class PagedKeyListDoctor(
    val apiRepository: ApiRepository,
    var companyId: Int,
    var query: String?,
    var sort: String?,
    var branchId: Long,
    var dayTime: Long,
    var serviceCategoryId: Int,
    var serviceId: Int
) : PageKeyedDataSource<Int, GetListCategoryDoctorData>() {

    /**
     * Sent as the request size and also used as the threshold for a full page.
     */
    val pageSize = 10
    var isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var isEmpty = MutableLiveData<Boolean>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GetListCategoryDoctorData>
    ) {
        // isLoading is set only from this callback: true while the repository reports Loading and
        // false on any other result. Nothing sets it before the call starts.
        apiRepository.getListCategoryDoctor(
            companyId,
            query,
            sort ?: "",
            "",
            1,
            pageSize,
            branchId,
            dayTime,
            serviceCategoryId,
            serviceId
        ) { it: ApiResult<GetListCategoryDoctorResponse> ->
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val results: ArrayList<GetListCategoryDoctorData> = it.data.results ?: arrayListOf()
                // A full page of 10 offers next key 2. Fewer rows, for example 7, give null and
                // end paging.
                callback.onResult(
                    results,
                    null,
                    if (results.size < pageSize) null else 2
                )
                // Only the first page sets isEmpty on success.
                isEmpty.postValue(results.isEmpty())
            } else if (it is ApiResult.Error) {
                // An error posts the message, marks the list empty and completes with no keys, so
                // no further page is requested.
                errorMessage.postValue(it.message)
                isEmpty.postValue(true)
                callback.onResult(
                    arrayListOf(),
                    null, null
                )
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetListCategoryDoctorData>
    ) {
        apiRepository.getListCategoryDoctor(
            companyId,
            query,
            sort ?: "",
            "",
            params.key,
            pageSize,
            branchId,
            dayTime,
            serviceCategoryId,
            serviceId
        ) { it: ApiResult<GetListCategoryDoctorResponse> ->
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val results: ArrayList<GetListCategoryDoctorData> = it.data.results ?: arrayListOf()
                // Page n with 10 rows offers n + 1. Any shorter page stops appends, and isEmpty is
                // not touched here.
                callback.onResult(
                    results,
                    if (results.size < pageSize) null else params.key + 1
                )
            } else if (it is ApiResult.Error) {
                // A failed append posts errorMessage and stops paging.
                errorMessage.postValue(it.message)
                callback.onResult(
                    arrayListOf(),
                    null
                )
            }
        }
    }

    /**
     * Left empty because loadInitial always supplies a null previous key, so backward loading
     * never has a key.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GetListCategoryDoctorData>
    ) {

    }

}
