/*
 * Loads endows through the repository, mirroring NotificationViewModel.getEndows. isLoading is
 * true only while the latest callback is Loading. endowsData is replaced only by a Success with
 * status true, using an empty list when results is null. Every result is still posted to
 * endowsDataResponse.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.EndowResponse

class PromotionViewModel(val apiRepository: ApiRepository) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    var endowsData: ArrayList<EndowResponse.Result> = arrayListOf()
    val endowsDataResponse = MutableLiveData<ApiResult<EndowResponse>>()


    fun getEndows() {
        apiRepository.getEnDow { result ->
            isLoading.postValue(result is ApiResult.Loading)
            if (result is ApiResult.Success) {
                if (result.data.status == true) {
                    endowsData = result.data.results ?: arrayListOf()
                }
            }
            endowsDataResponse.postValue(result)
        }
    }

}
