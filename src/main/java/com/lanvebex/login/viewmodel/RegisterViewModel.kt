/*
 * Relays registration credentials and a code to the repository and reposts each ApiResult it
 * reports on responseRegister for observers.
 */
package com.lanvebex.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.LoginResponse

class RegisterViewModel: ViewModel() {

    /**
     * Set this before register is called, or the lateinit read throws.
     */
    lateinit var apiRepository: ApiRepository

    var responseRegister = MutableLiveData<ApiResult<LoginResponse>>()

    fun register(userName: String, password: String, code: String) {
        apiRepository.register(userName, password, code) {
            responseRegister.postValue(it)
        }
    }

}
