/*
 * Drives a patient search screen: initListPatient builds a paged patient list from a data source
 * factory and exposes that list's loading, error and empty states, while the two lookup methods
 * fetch a single patient by id or booking code for the current day. initListPatient must run
 * before the list state fields are observed, because it creates the lateinit fields and replaces
 * the others. Both lookups share isLoading and publish with postValue, so their callbacks can
 * arrive on any thread.
 */
package com.lanvebex.main.find_patient.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.factory.GetListPatientFactory
import com.lanvebex.apiservice.model.main.response.GetReceivingPatientInfoResponse
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.ListTodayReceivedPatientResponse
import com.lanvebex.base.utils.toFirstOfDay

import java.util.Calendar

class FindPatientViewModel(private val apiRepository: ApiRepository) : ViewModel() {

    lateinit var dataFactory: GetListPatientFactory
    lateinit var isEmptyPatients : LiveData<Boolean>
    var listHNPatient : LiveData<PagedList<HNPatientInformation>> = MutableLiveData()
    var isLoadingListPatient : LiveData<Boolean> = MutableLiveData()
    var errorLoadingPatient : LiveData<String> = MutableLiveData()
    val keyword = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val responseGetBookingInfo = MutableLiveData<ApiResult<GetReceivingPatientInfoResponse?>>()
    val responseGetPatientByBookingCode = MutableLiveData<ApiResult<ListTodayReceivedPatientResponse?>>()

    /**
     * Each call swaps in new LiveData objects, so observers attached to the earlier ones stop
     * getting updates and must subscribe again.
     */
    fun initListPatient(time: Long, fromTime: Long?, toTime: Long?) {
        // The second factory parameter keeps its default value
        dataFactory = GetListPatientFactory(
            apiRepository, currentDayTime = time, fromTime = fromTime, toTime = toTime
        )

        // switchMap follows whichever value dataFactory.data currently holds, so after an
        // invalidation the state comes from the new source.
        isLoadingListPatient = Transformations.switchMap(dataFactory.data) {
            it.isLoading
        }

        errorLoadingPatient = Transformations.switchMap(dataFactory.data) {
            it.errorMessage
        }

        isEmptyPatients = Transformations.switchMap(dataFactory.data) {
            it.isEmpty
        }

        val configBuilder = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)

        // Without placeholders and with hint and page size both 20, the list grows 20 items per
        // load.
        listHNPatient = LivePagedListBuilder(dataFactory, configBuilder.build()).build()
    }

    fun refreshPatientData(){
        // Does nothing until a list has loaded; otherwise the builder asks the factory for a fresh
        // source and reloads from the first page.
        listHNPatient.value?.dataSource?.invalidate()
    }

    fun getPatientInformation(patientId: Long) {
        apiRepository.getPatientInfo(getCurrentDayTime(), patientId) {
            // True only while the result is Loading; any other result clears it.
            isLoading.postValue(it is ApiResult.Loading)
            responseGetBookingInfo.postValue(it)
        }
    }

    // Start of the current day, in epoch seconds
    private fun getCurrentDayTime(): Long{
        val currentTime = Calendar.getInstance()
        val firstOfDayCalendar = currentTime.toFirstOfDay()
        // Integer division drops the milliseconds, e.g. 1,700,000,000,500 ms becomes 1,700,000,000
        // s.
        return firstOfDayCalendar.timeInMillis / 1000
    }

    fun getPatientInfoByBookingCode(bookingCode: String) {
        apiRepository.getPatientByBookingCode(getCurrentDayTime(), bookingCode) {
            // Shares isLoading with getPatientInformation, so overlapping calls overwrite each
            // other's flag.
            isLoading.postValue(it is ApiResult.Loading)
            responseGetPatientByBookingCode.postValue(it)
        }
    }
}
