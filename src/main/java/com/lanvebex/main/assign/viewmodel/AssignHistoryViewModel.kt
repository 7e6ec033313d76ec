/*
 * Fetches a patient's assignment history through ApiRepository, either by medical code or by
 * booking code, and looks up one patient record by ID. Each repository callback posts into
 * LiveData, so results may arrive from background threads. apiRepository must be assigned before
 * any method is called.
 */
package com.lanvebex.main.assign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse
import com.lanvebex.apiservice.model.main.response.GetListRecordResponse
import com.lanvebex.apiservice.model.main.response.PatientRecord

class AssignHistoryViewModel : ViewModel() {

    val listAssign = MutableLiveData<ApiResult<GetListAssignHistoryResponse>>()
    val isLoading = MutableLiveData<Boolean>()

    lateinit var apiRepository: ApiRepository
    var shouldGoToPayAssign: Boolean = false

    var defaultPatient: MutableLiveData<PatientRecord> = MutableLiveData()

    fun getListAssign(date: Long, medicalCode: String) {
        // The API expects the date in seconds
        val dateSecond = date/1000
        // Integer division truncates, so 90500 ms becomes 90 s. Only page 1, with a limit of 20,
        // is requested.
        apiRepository.getAllAssignmentByPatientId(dateSecond, medicalCode,20, 1){
            listAssign.postValue(it)
            // A Loading result posts true, and any other result posts false, so the flag drops
            // once the call settles.
            isLoading.postValue(it is ApiResult.Loading)
        }
    }

    fun getListAssignByBookingCode(date: Long, patientId: Long?, bookingCode: String) {
        val dateSecond = date/1000
        apiRepository.getAllAssignment(currentDayTime = dateSecond, patientId = patientId, bookingCode = bookingCode, limit = 20, page = 1){
            listAssign.postValue(it)
            isLoading.postValue(it is ApiResult.Loading)
        }
    }

    fun getDefaultPatient(userName: String, patientId: Long) {
        apiRepository.getListPatientRecord(userName = userName) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val list = it.data.results
                // The first record whose patientId matches wins. With no match, a null list or a
                // non-success result, defaultPatient keeps its previous value.
                val selectResult = list.orEmpty().firstOrNull { item ->
                    item.patientId == patientId
                }
                if (selectResult != null) {
                    defaultPatient.postValue(selectResult)
                }
            }
        }
    }
}
