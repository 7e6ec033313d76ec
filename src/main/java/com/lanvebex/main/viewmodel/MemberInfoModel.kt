/*
 * Fetches member info and endows from a Koin-injected repository and publishes each result through
 * LiveData. Both fetches share one networkState: a Loading callback sets LOADING, and any other
 * result sets LOADED. A successful response replaces the matching cached list only when its status
 * is true. Otherwise the previous list is kept, but the response is still posted.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlin.coroutines.CoroutineContext

class MemberInfoModel : ViewModel(), CoroutineScope, KoinComponent {
    /**
     * Resolved lazily by Koin on first access, so a missing ApiRepository binding fails at the
     * first fetch, not at construction.
     */
    val apiRepository: ApiRepository by inject()
    /**
     * Both getMemberInfo and getEndows write this, so it shows whichever callback arrived last.
     */
    var networkState: MutableLiveData<LoadingNetworkState> = MutableLiveData()
    val responseGetMemberInfoResponse = MutableLiveData<ApiResult<MemberInfoResponse>>()
    /**
     * Replaced only by a Success whose status is true. A null results field becomes an empty list,
     * so readers never see null here.
     */
    var memberInfoData: ArrayList<MemberInfoResponse.MemberInfoData> = arrayListOf()
    var endowsData: ArrayList<EndowResponse.Result> = arrayListOf()
    val endowsDataResponse = MutableLiveData<ApiResult<EndowResponse>>()


    /**
     * Required by CoroutineScope. Neither fetch launches a coroutine; both hand callbacks to the
     * repository instead.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()


    fun getMemberInfo() {
        // Any result other than Success or Loading ends loading and is posted as is, leaving
        // memberInfoData unchanged.
        apiRepository.getMemberInfo { result ->
            when (result) {
                is ApiResult.Success -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    // status is compared with true, so both false and null skip the cache update.
                    // For example, a Success with status null keeps the old memberInfoData and is
                    // still posted below.
                    if (result.data.status == true) {
                        memberInfoData = result.data.results ?: arrayListOf()
                    }
                    // Posted whatever the status, so observers can inspect a status-false response
                    // themselves.
                    responseGetMemberInfoResponse.postValue(result)
                }
                is ApiResult.Loading -> {
                    networkState.postValue(LoadingNetworkState.LOADING)

                }
                else -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    responseGetMemberInfoResponse.postValue(result)
                }
            }
        }
    }


    fun getEndows() {
        // Follows the same state and caching steps as getMemberInfo, but fills endowsData and
        // endowsDataResponse.
        apiRepository.getEnDow { result ->
            when (result) {
                is ApiResult.Success -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    if (result.data.status == true) {
                        endowsData = result.data.results ?: arrayListOf()
                    }
                    endowsDataResponse.postValue(result)
                }
                is ApiResult.Loading -> {
                    networkState.postValue(LoadingNetworkState.LOADING)

                }
                else -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    endowsDataResponse.postValue(result)
                }
            }
        }
    }


}
