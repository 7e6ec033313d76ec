/*
 * Loads paged notifications, news and promotions, and endows through a constructor-supplied
 * repository, posting every callback result to LiveData unchanged. Three fetches share a single
 * isLoading flag, which is true only while the most recent callback was Loading. Endows are also
 * cached in endowsData when a Success carries status true.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.apiservice.model.main.response.GetNewsAndPromotionResponse
import com.lanvebex.apiservice.model.main.response.Notification

class NotificationViewModel(val apiRepository: ApiRepository) : ViewModel() {
    val responseGetNewsAndPromotionResponse =
        MutableLiveData<ApiResult<GetNewsAndPromotionResponse>>()
    val isLoading = MutableLiveData<Boolean>()
    val notificationResult = MutableLiveData<ApiResult<Notification>>()
    var endowsData: ArrayList<EndowResponse.Result> = arrayListOf()
    val endowsDataResponse = MutableLiveData<ApiResult<EndowResponse>>()


    /**
     * page and limit are passed to the repository as given, with no range check here.
     */
    fun getNotification(page: Int, limit: Int) {
        apiRepository.getNotification(page, limit) { result ->
            isLoading.postValue(result is ApiResult.Loading)
            // Loading results are posted too, so observers receive every state, not just final
            // ones.
            notificationResult.postValue(result)
        }
    }

    fun getNewsAndPromotion() {
        apiRepository.getNewsAndPromotion { result ->
            isLoading.postValue(result is ApiResult.Loading)
            responseGetNewsAndPromotionResponse.postValue(result)
        }
    }


    fun updateRead(id: String) {
        apiRepository.updateRead(id) { result ->
            val isSuccess = result is ApiResult.Success
        }
    }


    fun getEndows() {
        apiRepository.getEnDow { result ->
            isLoading.postValue(result is ApiResult.Loading)
            // Only a Success with status true replaces endowsData, and a null results field
            // becomes an empty list. Any other result leaves the cached list as it was.
            if (result is ApiResult.Success) {
                if (result.data.status == true) {
                    endowsData = result.data.results ?: arrayListOf()
                }
            }
            // Posted for every result, including Loading and failures.
            endowsDataResponse.postValue(result)
        }
    }

}
