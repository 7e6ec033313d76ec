/*
 * Exposes two LiveData streams fed by ApiRepository callbacks: one for the fetched device
 * notification status and one for the result of setting it. Results are delivered with postValue,
 * so the callbacks may run on any thread while observers receive the values on the main thread,
 * with only the latest of rapid posts guaranteed to arrive.
 */
package com.lanvebex.main.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.DeviceNotificationStatus
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus

class SettingViewModel(val apiRepository: ApiRepository) : ViewModel() {

    val deviceNotificationStatus = MutableLiveData<ApiResult<DeviceNotificationStatus>>()
    val setNotificationResult = MutableLiveData<ApiResult<SetNotificationStatus>>()
    fun setDeviceNotificationStatus(deviceNotificationStatus: DeviceNotificationStatus) {
        apiRepository.setDeviceNotificationStatus(deviceNotificationStatus) {
            setNotificationResult.postValue(it)
        }
    }

    fun getDeviceNotificationStatus(deviceToken: String) {
        apiRepository.getDeviceNotificationStatus(deviceToken) {
            deviceNotificationStatus.postValue(it)
        }
    }
}
