/*
 * Switches the user's current company and role, and logs out through the repository, exposing each
 * result as LiveData. Only the company update drives isLoading and the completion callback.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.main.response.LogoutResponse

class CategoryViewModel(val apiRepository: ApiRepository) : ViewModel() {
    var responseUpdateCurrentCompany = MutableLiveData<ApiResult<BaseResponse?>>()
    var isLoading = MutableLiveData<Boolean>()
    var logoutResponse = MutableLiveData<ApiResult<LogoutResponse>>()

    fun updateCurrentCompany(companyId: Int, companyCode: String, companyName: String, roleId: Int, roleCode: String, roleName: String, onComplete: () -> Unit) {
        apiRepository.updateCurrentCompany(companyId, companyCode, companyName, roleId, roleCode, roleName) {
            responseUpdateCurrentCompany.postValue(it)
            isLoading.postValue(it is ApiResult.Loading)

            // onComplete runs once the result is Success or Error, and never for Loading or any
            // other state, so callers can use it as a single finish signal.
            when (it) {
                is ApiResult.Success, is ApiResult.Error -> {
                    onComplete()
                }
                else -> {}
            }
        }
    }

    fun logout() {
        apiRepository.logout {
            // Logout posts its result but leaves isLoading unchanged.
            logoutResponse.postValue(it)
        }
    }
}
