/*
 * Sends the user name and password to the repository's password login and publishes the returned
 * result through LiveData for observers.
 */
package com.lanvebex.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.LoginResponse

class SetupPasswordViewModel : ViewModel() {
    /**
     * Must be assigned before setupPassword runs, or the lateinit access throws.
     */
    lateinit var apiRepository: ApiRepository

    var responseSetupPassword = MutableLiveData<ApiResult<LoginResponse>>()

    fun setupPassword(userName: String, password: String) {
        apiRepository.loginUsingPassword(userName, password) {
            responseSetupPassword.postValue(it)
        }
    }
}
