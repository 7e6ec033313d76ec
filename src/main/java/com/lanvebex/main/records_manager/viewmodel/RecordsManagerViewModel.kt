/*
 * Loads, looks up and deletes patient records through ApiRepository and publishes the results as
 * LiveData. Each callback posts whether the result is ApiResult.Loading to a loading flag, so the
 * flag drops to false at the first non-loading result. Listing and deletion share
 * isLoadingListRecords, while the booking-code lookup uses isLoading.
 */
package com.lanvebex.main.records_manager.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.ListTodayReceivedPatientResponse
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.Calendar

class RecordsManagerViewModel(val apiRepository: ApiRepository) : ViewModel() {
    var listRecord = MutableLiveData<ArrayList<PatientRecord>>()
    var errorMessage = MutableLiveData<String>()
    var isLoadingListRecords = MutableLiveData<Boolean>()
    var isLoading = MutableLiveData<Boolean>()
    var isShowSearch = MutableLiveData<Boolean>()
    var isSelectingPatient: Boolean = false
    fun getListRecord(userName: String) {
        apiRepository.getListPatientRecord(userName) {
            isLoadingListRecords.postValue(it is ApiResult.Loading)
            when (it) {
                is ApiResult.Success -> {
                    // A null results becomes an empty list, and each success replaces the previous
                    // list with a new copy. An error posts only its message and keeps the old
                    // list.
                    listRecord.postValue(ArrayList(it.data.results ?: arrayListOf()))
                }
                is ApiResult.Error -> {
                    errorMessage.postValue(it.message)
                }
            }
        }
    }


    val responseGetPatientByBookingCode = MutableLiveData<ApiResult<ListTodayReceivedPatientResponse>>()
    fun getPatientByBookingCode(bookingCode: String) {
        // The start of the day from toFirstOfDay is turned into whole seconds, so
        // 1_700_000_000_999 ms becomes 1_700_000_000.
        val todayTime = Calendar.getInstance().toFirstOfDay().timeInMillis / 1000
        apiRepository.getPatientByBookingCode(todayTime, bookingCode) {
            isLoading.postValue(it is ApiResult.Loading)
            // Every result, Loading included, is forwarded unchanged for observers to handle.
            responseGetPatientByBookingCode.postValue(it)
        }
    }

    fun deleteRecord(context: Context, id: String, onSuccess: () -> Unit) {
        apiRepository.deleteRecord(id) {
            isLoadingListRecords.postValue(it is ApiResult.Loading)
            when (it) {
                is ApiResult.Success -> {
                    // A null status counts as failure, and onSuccess runs only after a true
                    // status.
                    if (it.data.status == true) {
                        Utils.showToast(context, R.string.msg_delete_infor_successful)
                        onSuccess.invoke()
                    } else {
                        Utils.showToast(context, R.string.msg_has_an_error)
                    }
                }
                is ApiResult.Error -> {
                    Utils.showToast(context, R.string.msg_has_an_error)
                }
            }
        }
    }
}
