/*
 * Pages medical services matching a keyword within one company code, 10 items per page, with the
 * same key scheme as the patient source. loadInitial asks for page 1 and sets next key 2 only on a
 * full page. loadAfter continues from the given key. loadAfter does not post isLoading, so the
 * loading flag tracks only the first page.
 */
package com.lanvebex.apiservice.model.main.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.MedicalService

class PagedKeyListService(
    val apiRepository: ApiRepository,
    val companyCode: String,
    var keyword: String? = null
): PageKeyedDataSource<Int, MedicalService>() {

    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    var isEmpty: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MedicalService>) {
        isLoading.postValue(true)
        val itemPerPage = 10
        apiRepository.searchCategoryService(keyword, companyCode, 1, itemPerPage) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val rs = it.data.results ?: arrayListOf()
                // Example: 10 results set next key 2; 7 results give null and end paging.
                callback.onResult(rs, null ,if (rs.size < itemPerPage) null else 2)
                isEmpty.postValue(rs.isEmpty())
            } else if (it is ApiResult.Error){
                errorMessage.postValue(it.message)
                isEmpty.postValue(true)
                callback.onResult(arrayListOf(), null, null)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MedicalService>) {
        // Ignored for this Datasource
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MedicalService>) {
        // The literal 10 here and in the size check below mirrors itemPerPage in loadInitial;
        // changing one without the others would end or continue paging at the wrong point.
        apiRepository.searchCategoryService(keyword, companyCode, params.key, 10) {
            if (it is ApiResult.Success) {
                val rs = it.data.results ?: arrayListOf()
                callback.onResult(rs, if (rs.size >= 10) params.key + 1 else null)
            } else if (it is ApiResult.Error){
                errorMessage.postValue(it.message)
                // An empty list with a null key ends paging after an error; isEmpty is left
                // unchanged here.
                callback.onResult(arrayListOf(), null)
            }
        }
    }
}
