/*
 * Calls the repository for login and turns each ApiResult callback into a LOADING or LOADED
 * networkState, with toasts for failures. A successful login goes through onLoginSuccess, which
 * keeps the token, the user info and the company, per-company user and service lists in fields.
 * saveDataAfterLoginSuccess later writes those fields to shared preferences and hands the token to
 * the repository, so it must run after onLoginSuccess. updateCurrentCompany can replace the held
 * token in between, and the replacement is what gets saved.
 */
package com.lanvebex.login.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.login.response.LoginResponse
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.model.login.response.UserInformation
import com.lanvebex.apiservice.model.main.response.CheckUserExistResponse
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class LoginViewModel(
    var context: Context,
    val apiRepository: ApiRepository
) : ViewModel() {

    /**
     * Token from the last successful login or company switch; the repository only sees it once
     * changeApiToken runs.
     */
    var newToken: String? = null

    var networkState = MutableLiveData<LoadingNetworkState>()
    var userInfo = MutableLiveData<UserInformation>()
    /**
     * These three lists are replaced wholesale by onLoginSuccess, not merged.
     */
    var listUserInfoAtHospital = arrayListOf<UserInfoCompany>()
    var listCompanies = arrayListOf<CompanyInformation>()
    var listService = arrayListOf<SpecialistModel>()

    var responseCheckUserExist = MutableLiveData<ApiResult<CheckUserExistResponse>>()

    var isPasswordSet = MutableLiveData<Boolean>()

    var responseUpdateCurrentCompany = MutableLiveData<ApiResult<BaseResponse>>()

    fun loginUsingPassword(userName: String, password: String) {
        apiRepository.loginUsingPassword(userName, password) {
            when (it) {
                is ApiResult.Loading -> {
                    networkState.postValue(LoadingNetworkState.LOADING)
                }
                is ApiResult.Success -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    // A null or false status counts as a rejected login; the server's error
                    // message is shown, or the wrong-password string when that message is null or
                    // blank.
                    if (it.data.status == true) {
                        onLoginSuccess(it.data)
                    } else {
                        var message: String? = it.data.errors?.message
                        if (message.isNullOrBlank()) {
                            message = context.getString(R.string.msg_wrong_password)
                        }
                        Utils.showToast(context, message!!)
                    }
                }
                is ApiResult.Error -> {
                    // Errors also move networkState to LOADED; a null or blank message falls back
                    // to the generic login-fail string.
                    networkState.postValue(LoadingNetworkState.LOADED)
                    var message: String? = it.message
                    if (message.isNullOrBlank()) {
                        message = context.getString(R.string.msg_login_fail)
                    }
                    Utils.showToast(context, message!!)
                }
            }
        }

    }

    fun loginUsingAccountKit(userName: String, password: String, code: String) {
        apiRepository.loginUsingAccountKit(userName, password, code) {
            when (it) {
                is ApiResult.Loading -> {
                    networkState.postValue(LoadingNetworkState.LOADING)
                }
                is ApiResult.Success -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    // Unlike password login, any rejection here shows the fixed login-fail string
                    // and ignores the server message.
                    if (it.data.status == true) {
                        onLoginSuccess(it.data)
                    } else {
                        Utils.showToast(context, R.string.msg_login_fail)
                    }
                }
                is ApiResult.Error -> {
                    networkState.postValue(LoadingNetworkState.LOADED)
                    Utils.showToast(context, R.string.msg_login_fail)
                }
            }
        }
    }

    /**
     * Pass showToast = false to keep the results without the success toast; userInfo is posted, so
     * its value updates only after the main thread runs the post.
     */
    fun onLoginSuccess(loginResponse: LoginResponse, showToast: Boolean = true) {
        newToken = loginResponse.token
        val results = loginResponse.results
        val userInfo = results.userInfo
        this.userInfo.postValue(userInfo)
        val userInfoAtHospital = results.userInfoCompany
        // Null lists from the response become empty lists, so the fields stay non-null and
        // serialize as [] rather than null.
        listUserInfoAtHospital = if (userInfoAtHospital == null) {
            arrayListOf()
        } else {
            userInfoAtHospital
        }
        val companies = results.companies
        listCompanies = if (companies == null) {
            arrayListOf()
        } else {
            companies
        }
        val listService = results.listServices
        this.listService = if (listService == null) {
            arrayListOf()
        } else {
            listService
        }
        if (showToast) {
            Utils.showToast(context, R.string.msg_login_success)
        }
    }

    fun saveDataAfterLoginSuccess() {
        val listCompanies = this.listCompanies
        // Reads the LiveData's current value, which a pending postValue from onLoginSuccess may
        // not have set yet; with a null userInfo, Gson writes the text null and no phone number is
        // available.
        val userInfo = this.userInfo.value
        // Each value is stored as JSON text; apply writes to disk in the background, so the token
        // reaches the repository below before the write is sure to finish.
        Utils.getSharedPreference(context).edit()
            .putString("PREF_USER_TOKEN", newToken)
            .putString("PREF_USER_INFO", Gson().toJson(userInfo))
            .putString("PREF_KEY_LAST_USER_PHONE_NUMBER", userInfo?.userName)
            .putString(
                "PREF_KEY_USER_INFO_AT_COMPANY",
                Gson().toJson(listUserInfoAtHospital, object : TypeToken<ArrayList<UserInfoCompany>>() {}.type)
            )
            .putString("PREF_KEY_COMPANIES", Gson().toJson(listCompanies))
            .putString("PREF_LIST_SERVICES", Gson().toJson(listService))
            .apply()
        changeApiToken()
    }

    fun changeApiToken() {
        // Overwrites the repository token even when newToken is null.
        apiRepository.token = newToken
    }

    fun checkUserExist(userName: String) {
        apiRepository.checkUserExist(userName) {
            responseCheckUserExist.postValue(it)
            // Only Loading maps to LOADING; both Success and Error end it as LOADED.
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
        }
    }

    fun updateCurrentCompany(companyId: Int, companyCode: String, companyName: String, roleId: Int,
                             roleCode: String, roleName: String, onSuccess: () -> Unit) {
        apiRepository.updateCurrentCompany(
            companyId, companyCode, companyName, roleId, roleCode, roleName) {
            responseUpdateCurrentCompany.postValue(it)
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (it is ApiResult.Success) {
                val newToken = it.data.token
                // A null or blank token in the reply keeps the previously held one; e.g. a reply
                // token of empty text leaves the login token in place for
                // saveDataAfterLoginSuccess.
                if (newToken.isNullOrBlank().not()) {
                    this.newToken = it.data.token
                }
            }
            // Called on error as well as on success
            if (it is ApiResult.Error || it is ApiResult.Success) {
                // Loading callbacks skip onSuccess, so it only fires once the request finishes.
                onSuccess.invoke()
            }
        }
    }

}
