/*
 * Runs a password change through ApiRepository and exposes its progress and result as LiveData for
 * a screen to observe.
 */
package com.lanvebex.main.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.LoginResponse

class ChangePasswordViewModel(val apiRepository: ApiRepository) : ViewModel() {

    val responseChangePassword = MutableLiveData<ApiResult<LoginResponse>>()
    val isLoading = MutableLiveData<Boolean>()

    fun changePassword(username: String, password: String, code: String) {
        apiRepository.register(username, password, code) { loginResponse: ApiResult<LoginResponse> ->
            isLoading.postValue(loginResponse is ApiResult.Loading)
            responseChangePassword.postValue(loginResponse)
        }
    }
}
