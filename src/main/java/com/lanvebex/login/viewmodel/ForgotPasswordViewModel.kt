/*
 * Relays a username, password and code to the repository and reposts each ApiResult it reports on
 * responseForgotPassword for observers.
 */
package com.lanvebex.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.LoginResponse

class ForgotPasswordViewModel: ViewModel() {

    /**
     * Must be assigned before forgotPassword is called, or the lateinit read throws.
     */
    lateinit var apiRepository: ApiRepository

    var responseForgotPassword = MutableLiveData<ApiResult<LoginResponse>>()

    // Goes through the register endpoint
    fun forgotPassword(userName: String, password: String, code: String) {
        apiRepository.register(userName, password, code) {
            responseForgotPassword.postValue(it)
        }
    }

}
