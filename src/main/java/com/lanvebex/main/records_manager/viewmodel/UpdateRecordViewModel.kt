/*
 * Drives a screen that adds, updates or deletes a profile record and loads patient details through
 * ApiRepository callbacks. Each callback first maps its result onto networkState: LOADING while
 * the result is Loading, and LOADED for any other result. Add, update and delete then show a toast
 * and, when the response status is true, set a result on the held activity and finish it. Any
 * other outcome shows a generic error string. Patient lookups instead pass the raw result to
 * observers through responseGetPatientByPatientId.
 */
package com.lanvebex.main.records_manager.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.AddProfileRequest
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.response.GetPatientInfoByIdResponse
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import org.koin.core.KoinComponent
import org.koin.core.inject

class UpdateRecordViewModel(mContext: Context, var activity: Activity) : ViewModel(), KoinComponent, CoroutineScope {

    /**
     * Resolved lazily from Koin on first access.
     */
    val apiRepository: ApiRepository by inject()
    var context: Context = mContext
    /**
     * selectedGender starts at 0 from init, while selectedRole has no initial value, so its
     * observers see null until something sets it.
     */
    var selectedGender = MutableLiveData<Int>()
    var selectedRole = MutableLiveData<Int>()
    var responseGetPatientByPatientId = MutableLiveData<ApiResult<GetPatientInfoByIdResponse>>()

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
    /**
     * Written with postValue, so the repository callbacks may run on any thread.
     */
    var networkState = MutableLiveData<LoadingNetworkState>()

    init {
        selectedGender.value = 0
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    /**
     * Call API Add new profile
     */
    fun addRecord(profileRequest: AddProfileRequest) {
        profileRequest.let {
            // The callback can fire more than once, Loading first and then Success or Error.
            // Loading matches no branch of the when, so it only changes networkState. A Success
            // whose status is false or null shows the same generic toast as an Error.
            apiRepository.addProfile(it) { result ->
                networkState.postValue(if (result is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
                when (result) {
                    is ApiResult.Success -> {
                        if (result.data.status == true) {
                            addProfileSuccessful(result.data)
                        } else {
                            Utils.showToast(context, R.string.error_confirm_phonenumber)
                        }
                    }
                    is ApiResult.Error -> Utils.showToast(context, R.string.error_confirm_phonenumber)
                }
            }
        }
    }

    /**
     * Sends the record id together with the request body and handles the outcome the same way
     * addRecord does, ending in updateProfileSuccessful.
     */
    fun updateRecord(id: String, profileRequest: AddProfileRequest) {
        apiRepository.updateRecord(id, profileRequest) { result ->
            networkState.postValue(if (result is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            when (result) {
                is ApiResult.Success -> {
                    if (result.data.status == true) {
                        updateProfileSuccessful(result.data)
                    } else {
                        Utils.showToast(context, R.string.error_confirm_phonenumber)
                    }
                }
                is ApiResult.Error -> Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

    fun deleteRecord(id: String) {
        // Only the id is sent. The outcome is handled the same way as add and update, ending in
        // deleteRecordSuccessful.
        apiRepository.deleteRecord(id) { result ->
            networkState.postValue(if (result is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            when (result) {
                is ApiResult.Success -> {
                    if (result.data.status == true) {
                        deleteRecordSuccessful(result.data)
                    } else {
                        Utils.showToast(context, R.string.error_confirm_phonenumber)
                    }
                }
                is ApiResult.Error -> Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

    /**
     * Callers reach this only when status is true, so the success path runs. The else branch
     * prefers the server's errors.message and falls back to the generic string when that message
     * is null.
     */
    private fun addProfileSuccessful(response: BooleanRequest) {
        val statusResponse = response.status
        val error = response.errors?.message
        val results = response.results

        if (statusResponse == true) {
            Utils.showToast(context, R.string.msg_add_infor_successful)
            // The result is set before finish so that it is delivered to the activity that started
            // this screen.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            if (error != null) {
                Utils.showToast(context, error)
            } else {
                Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

    private fun updateProfileSuccessful(response: BooleanRequest) {
        val statusResponse = response.status
        val error = response.errors?.message

        if (statusResponse == true) {
            Utils.showToast(context, R.string.msg_update_infor_successful)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            if (error != null) {
                Utils.showToast(context, error)
            } else {
                Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

    private fun deleteRecordSuccessful(response: BooleanRequest) {
        val statusResponse = response.status
        val error = response.errors?.message

        // 3000 differs from RESULT_OK (-1), so the caller can tell a deletion apart from an add or
        // an update.
        if (statusResponse == true) {
            Utils.showToast(context, R.string.msg_delete_infor_successful)
            // Result code telling the caller that the record was deleted
            activity.setResult(3000)
            activity.finish()
        } else {
            if (error != null) {
                Utils.showToast(context, error)
            } else {
                Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

    fun getPatientInfoById(patientId: Long) {
        // Every result is posted, including Loading and Error, so observers must check its type.
        // Because postValue is used, several results posted before the main thread handles them
        // may collapse into the last one.
        apiRepository.getPatientInfoById(patientId) { result ->
            networkState.postValue(if (result is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            responseGetPatientByPatientId.postValue(result)
        }
    }
}
