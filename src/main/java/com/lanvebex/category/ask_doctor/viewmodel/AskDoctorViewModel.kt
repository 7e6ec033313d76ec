/*
 * Wraps three ApiRepository calls (posting a question, posting answers and fetching a FAQ page)
 * and hands each result to observers through LiveData. Every call sets the shared networkState to
 * LOADING before the request and to LOADED from its callback, so any screen watching networkState
 * sees every request. Values are sent with postValue rather than setValue, which lets the
 * repository callbacks run off the main thread. getFaq also sends each fetched page to one of two
 * LiveData fields.
 */
package com.lanvebex.category.ask_doctor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.lanvebex.apiservice.model.login.SpecialistModel

class AskDoctorViewModel(private val apiRepository: ApiRepository) : ViewModel() {
    /**
     * Only stored for observers; nothing in this class reads or sets it.
     */
    var selectedService = MutableLiveData<SpecialistModel>()
    var networkState = MutableLiveData<LoadingNetworkState>()
    var responsePostFaq = MutableLiveData<ApiResult<BaseResponse>>()
    var responsePostAnswer = MutableLiveData<ApiResult<BaseResponse>>()
    var allFaq = MutableLiveData<ApiResult<FaqResponse>>()
    var myFaq = MutableLiveData<ApiResult<FaqResponse>>()
    /**
     * Plain flag with no LiveData; no method here reads or changes it.
     */
    var isUpdateAllFaq = false
    fun postFaq(des: String, idService: Int?, nameService: String) {
        networkState.postValue(LoadingNetworkState.LOADING)
        // The callback posts whatever result arrives, whether Loading, Success or Error, and then
        // always marks the network state LOADED.
        apiRepository.postFaq(des, idService, nameService) {
            responsePostFaq.postValue(it)
            networkState.postValue(LoadingNetworkState.LOADED)
        }
    }

    fun postAnswer(id: String?, answers: ArrayList<FaqResponse.Result.AnswersRequest>?, desc: String?, title: String?) {
        networkState.postValue(LoadingNetworkState.LOADING)
        // The nullable arguments go to the repository unchanged; this method does no checks.
        apiRepository.postAnswer(id, answers, desc, title) {
            responsePostAnswer.postValue(it)
            networkState.postValue(LoadingNetworkState.LOADED)
        }
    }

    /**
     * Success and Error results go to allFaq when isAll is true and to myFaq otherwise. Loading
     * results only set networkState.
     */
    fun getFaq(serviceId: Int, userName: String, n: Int, p: Int, isAll: Boolean) {
        networkState.postValue(LoadingNetworkState.LOADING)
        // n and p are passed straight through; the callback may run more than once, so LOADING can
        // be posted again before the final result.
        apiRepository.getFaq(serviceId, userName, n, p) {
            when (it) {
                is ApiResult.Loading -> {
                    networkState.postValue(LoadingNetworkState.LOADING)
                }
                is ApiResult.Success, is ApiResult.Error -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    if (isAll) {
                        allFaq.postValue(it)
                    } else {
                        myFaq.postValue(it)
                    }
                }
            }
        }
    }
}
