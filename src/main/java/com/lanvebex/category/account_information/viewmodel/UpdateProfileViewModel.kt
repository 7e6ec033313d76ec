/*
 * Sends an edited profile to the server and, once the server accepts it, reloads the user's info
 * into responseGetUserInfo for the screen to observe. The update callback checks the response
 * status and hands accepted responses to a private step that starts the fetch. Each callback
 * mirrors loading versus finished into networkState. Rejections and errors show a toast, using the
 * server's message when there is one.
 */
package com.lanvebex.category.account_information.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.GetUserInfoResponse
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import org.koin.core.KoinComponent
import org.koin.core.inject

class UpdateProfileViewModel(mContext: Context, var activity: Activity) : ViewModel(), CoroutineScope, KoinComponent {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
    val apiRepository: ApiRepository by inject()
    var networkState = MutableLiveData<LoadingNetworkState>()
    var context: Context = mContext
    var selectedGender = MutableLiveData<Int>()
    var selectedRole = MutableLiveData<Int>()
    var responseGetUserInfo = MutableLiveData<ApiResult<GetUserInfoResponse>>()

    init {
       // selectedGender starts at 0, so observers see a value at once; selectedRole stays null
       // until set.
       selectedGender.value = 0
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    fun updateInformation(id: String, updateProfileRequest: UpdateProfileRequest) {
        apiRepository.updateProfile(id, updateProfileRequest) {
            // Error maps to LOADED just as Success does, so the loading indicator clears on
            // failure.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            when (it) {
                is ApiResult.Success -> {
                    // A false or null status gets the same fixed toast as a network error.
                    if (it.data.status == true) {
                        updateProfileSuccessful(id, it.data)
                    } else {
                        Utils.showToast(context, R.string.error_confirm_phonenumber)
                    }
                }
                is ApiResult.Error -> {
                    Utils.showToast(context, R.string.error_confirm_phonenumber)
                }
            }
        }
    }

    /**
     * The caller has already checked status, so the message branch runs only when results is null.
     * No success toast is shown here, so the observer of responseGetUserInfo must report success
     * itself.
     */
    private fun updateProfileSuccessful(userName: String, response: BooleanRequest) {
        val status = response.status
        val message = response.errors?.message
        val result: Boolean? = response.results

        if (status == true && result != null) {
            apiRepository.getUserInfo(userName) {
                networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
                // Every state reaches the LiveData, Loading included; postValue keeps only the
                // latest value if several arrive before the main thread delivers them.
                responseGetUserInfo.postValue(it)
            }
        } else if (message != null) {
            Utils.showToast(context, message)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }
}
