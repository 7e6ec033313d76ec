/*
 * Holds the role-registration screen's state in LiveData and plain fields, and sends the
 * registration through the injected ApiRepository. The registerRole callback maps Loading to
 * LOADING and every other result to LOADED. A Success whose status is true then calls
 * updateProfileSuccessful, which fetches user info for the same id and publishes each result to
 * responseGetUserInfo for observers. Errors and non-true statuses show a toast. Coroutines in this
 * scope run on the main dispatcher under a SupervisorJob and are cancelled when the view model is
 * cleared.
 */
package com.lanvebex.register.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.login.response.GetUserInfoResponse
import com.lanvebex.apiservice.model.main.request.RegisterRoleRequest
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import org.koin.core.KoinComponent
import org.koin.core.inject

class RegisterRoleViewModel(mContext: Context, activity: Activity) : ViewModel(), CoroutineScope, KoinComponent {
    /**
     * Resolved lazily from Koin on first access.
     */
    val apiRepository: ApiRepository by inject()
    var networkState = MutableLiveData<LoadingNetworkState>()
    var context: Context
    var activity: Activity
    var registerRole = 0
    var selectedGender: MutableLiveData<Int> = MutableLiveData()
    var selectedRole: MutableLiveData<Int> = MutableLiveData()
    var specialist = ArrayList<SpecialistModel>()
    var selectedSpecialist = ArrayList<SpecialistModel>()
    var currentRoleStatus = 0
    var responseGetUserInfo: MutableLiveData<ApiResult<GetUserInfoResponse>> =
        MutableLiveData()
    var companyId: Int = 0
    /**
     * selectedGender starts at 0; context and activity are declared without initializers, so they
     * must be assigned here.
     */
    init {
        selectedGender.value = 0
        this.activity = activity
        context = mContext
    }

    /**
     * Under a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        super.onCleared()
        // Only the children are cancelled, so the job itself stays active.
        coroutineContext.cancelChildren()
    }

    fun registerRole(
        id: String,
        request: RegisterRoleRequest
    ) {
        // Each ApiResult delivered to the callback updates networkState before any success or
        // error handling runs.
        apiRepository.registerRole(id, request, {
            val response = it
            if (response is ApiResult.Loading) {
                networkState.postValue(LoadingNetworkState.LOADING)
            } else {
                networkState.postValue(LoadingNetworkState.LOADED)
                if (response is ApiResult.Success) {
                    if (response.data.status == true) {
                        // The same id is passed on and later used as the user name for
                        // getUserInfo.
                        updateProfileSuccessful(id, response.data)
                    } else {
                        Utils.showToast(context, R.string.error_confirm_phonenumber)
                    }
                } else if (response is ApiResult.Error) {
                    Utils.showToast(context, R.string.error_confirm_phonenumber)
                }
            }
        })

    }

    private fun updateProfileSuccessful(userName: String, response: BaseResponse) {
        val isRegistered = response.status
        val message = response.errors?.message

        if (isRegistered == true) {
            apiRepository.getUserInfo(userName, {
                val responseGetUserInfo = it

                if (responseGetUserInfo is ApiResult.Loading) {
                    networkState.postValue(LoadingNetworkState.LOADING)
                } else {
                    networkState.postValue(LoadingNetworkState.LOADED)
                }
                // Every result, including Loading and Error, is forwarded so that observers see
                // the whole sequence.
                this.responseGetUserInfo.postValue(it)
            })

            Utils.showToast(context, R.string.msg_update_infor_successful)
        } else {
            // Prefers the server's error message and uses the generic string only when errors or
            // its message is null.
            if (message != null) {
                Utils.showToast(context, message)
            } else {
                Utils.showToast(context, R.string.error_confirm_phonenumber)
            }
        }
    }

}
