/*
 * Loads a company's branches and republishes every result from the repository callback, with
 * isLoading true only while that result is ApiResult.Loading; postValue lets the callback run off
 * the main thread.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.BranchesResponse

class FindHospitalViewModel(val apiRepository: ApiRepository) : ViewModel() {
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var branchesResponse: MutableLiveData<ApiResult<BranchesResponse>> = MutableLiveData()

    fun getBranches(companyId: Int) {
        apiRepository.getBranches(companyId) { apiResult ->
            isLoading.postValue(apiResult is ApiResult.Loading)
            branchesResponse.postValue(apiResult)
        }
    }
}
