/*
 * Sends an edited profile to the server and, when the server accepts it, reloads the user's info
 * and closes the given update screen with result code 4000. The update callback first checks the
 * response status, then hands accepted responses to a private step that starts the info fetch.
 * Every callback mirrors loading versus finished into networkState. The info fetch and a separate
 * patient lookup post their results to LiveData fields that the screen observes. Failures show a
 * toast with either the server's error message or a fixed phone-number error string.
 */
package com.lanvebex.category.account_information.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.login.response.GetUserInfoResponse
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.apiservice.model.main.response.GetPatientInfoByIdResponse
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.smedic365.android.R

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Holds the activity directly so that a finished info fetch can set its result and close it.
 */
class UpdateInformationViewModel(mContext: Context, var activity: UpdateInformationActivity) : ViewModel(), CoroutineScope, KoinComponent {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
    val apiRepository: ApiRepository by inject()
    var networkState = MutableLiveData<LoadingNetworkState>()
    var context: Context = mContext
    var selectedGender = MutableLiveData<Int>()
    var selectedRole = MutableLiveData<Int>()
    var specialist = ArrayList<SpecialistModel>()
    var responseGetUserInfo = MutableLiveData<ApiResult<GetUserInfoResponse>>()
    var responseGetPatientByPatientId = MutableLiveData<ApiResult<GetPatientInfoByIdResponse>>()

    init {
       // Gender starts at 0, so observers get a value before the user picks one; selectedRole has
       // no default and stays null until set.
       selectedGender.value = 0
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    fun updateInformation(id: String, updateProfileRequest: UpdateProfileRequest) {
        apiRepository.updateProfile(id, updateProfileRequest) {
            // Any result other than Loading, Error included, counts as LOADED, so the loading
            // indicator also stops on failure.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            when (it) {
                is ApiResult.Success -> {
                    // A Success whose status is false or null gets the same toast as an Error.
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
     * Callers have already checked that status is true, so the message branch runs only when
     * results is null.
     */
    private fun updateProfileSuccessful(userName: String, response: BooleanRequest) {
        val status = response.status
        val message = response.errors?.message
        val result: Boolean? = response.results

        if (status == true && result != null) {
            apiRepository.getUserInfo(userName) {
                networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
                // postValue can be called from any thread and delivers on the main thread; if
                // several results arrive before delivery, only the latest reaches observers.
                responseGetUserInfo.postValue(it)
                // The caller sees result code 4000 on success. The screen closes once the fetch
                // has answered, so its observer still stores the refreshed user info.
                if (it !is ApiResult.Loading) {
                    activity.setResult(4000)
                    activity.finish()
                }
            }
            // This toast shows as soon as the fetch starts, before its answer arrives.
            Utils.showToast(context, R.string.msg_update_infor_successful)
        } else if (message != null) {
            Utils.showToast(context, message)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    fun getPatientInfoById(patientId: Long) {
        apiRepository.getPatientInfoById(patientId) {
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            // Every state is posted, Loading included, so the observer must check the ApiResult
            // type.
            responseGetPatientByPatientId.postValue(it)
        }
    }
}
