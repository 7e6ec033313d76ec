/*
 * Backs the patient reception flow: LiveData fields hold the chosen gender, birthday, patient and
 * codes, and each request method forwards them to ApiRepository. Every callback result, an
 * ApiResult, is posted into a LiveData for observers, and isLoading is derived from whether that
 * result is ApiResult.Loading. Patients also come from a paged list built from
 * GetListPatientFactory. The loading, error and empty states of that list follow whichever data
 * source the factory currently publishes. postValue is used throughout, so callbacks may arrive on
 * any thread.
 */
package com.lanvebex.main.receive_patient.viewmodel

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
import com.lanvebex.apiservice.model.main.response.ReceivingPatientResponse
import com.lanvebex.base.utils.toFirstOfDay
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class ReceivingPatientViewModel(val apiRepository: ApiRepository) : ViewModel(),
    CoroutineScope {

    var listHNPatient: LiveData<PagedList<HNPatientInformation>>

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    var listQueryPatient: MutableLiveData<ArrayList<HNPatientInformation>> = MutableLiveData()

    var selectedTimeListPatient = MutableLiveData<Long>()
    var selectedGender = MutableLiveData<Int>()
    var medicalCode = MutableLiveData<String>()
    var qrPatientName = MutableLiveData<String>()
    var selectedPatient = MutableLiveData<HNPatientInformation>()
    var selectedBirthday = MutableLiveData<Long>()

    var isLoading = MutableLiveData<Boolean>()
    var bookingResponse = MutableLiveData<ApiResult<ReceivingPatientResponse>>()
    var bookingCode = MutableLiveData<String>()

    val responseGetBookingInfo = MutableLiveData<ApiResult<GetReceivingPatientInfoResponse>>()
    val responseGetPatientByBookingCode =
        MutableLiveData<ApiResult<ListTodayReceivedPatientResponse>>()

    var isChooseFromReceivedPatient = false

    var factoryGetListPatient =
        GetListPatientFactory(apiRepository)

    /**
     * switchMap re-points observers to the isLoading of each new source the factory emits, so a
     * refresh keeps the state current without re-subscribing.
     */
    var isLoadingListPatient: LiveData<Boolean> = Transformations.switchMap(factoryGetListPatient.data) {
        it.isLoading
    }
    var errorLoadingPatient: LiveData<String> = Transformations.switchMap(factoryGetListPatient.data) {
        it.errorMessage
    }
    var isEmpty: LiveData<Boolean> = Transformations.switchMap(factoryGetListPatient.data) {
        it.isEmpty
    }

    init {
        // Placeholders are off, and both the first load and each later page request 20 items.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        listHNPatient = LivePagedListBuilder<Int, HNPatientInformation>(
            factoryGetListPatient,
            pagedListConfig
        )
            .build()
    }

    fun refreshPatientData() {
        // Invalidating makes LivePagedListBuilder ask the factory for a fresh data source and
        // reload from the first page. It does nothing while no list has been delivered, because
        // the value is then null.
        listHNPatient.value?.dataSource?.invalidate()
    }

    fun getPatientInformation(patientId: Long) {
        apiRepository.getPatientInfo(getCurrentDayTime(), patientId, {
            // isLoading is true only while the result is Loading. A Success or Error clears it.
            isLoading.postValue(it is ApiResult.Loading)
            responseGetBookingInfo.postValue(it)
        })
    }

    // Start of the current day, in epoch seconds.
    fun getCurrentDayTime(): Long {
        val calendar = Calendar.getInstance()
        // Dividing by 1000 turns milliseconds into seconds: 1700000000000 ms at midnight becomes
        // 1700000000.
        return calendar.toFirstOfDay().timeInMillis / 1000
    }

    fun getPatientInfoByBookingCode(bookingCode: String) {
        apiRepository.getPatientByBookingCode(getCurrentDayTime(), bookingCode, {
            isLoading.postValue(it is ApiResult.Loading)
            responseGetPatientByBookingCode.postValue(it)
        })
    }

    fun searchPatient(query: String?) {
        val calendar = Calendar.getInstance()
        // This is the same start-of-day seconds value that getCurrentDayTime returns.
        val currentDate = calendar.toFirstOfDay().timeInMillis / 1000
        // Asks for page 1 with at most 100 of today's received patients that match the query.
        apiRepository.getListTodayReceivePatient(
            currentDate, null, null, 100, 1, query,
            {
                if (it is ApiResult.Success) {
                    val listResult = it.data as ListTodayReceivedPatientResponse
                    // Null results become an empty list, so observers always get a non-null list.
                    listQueryPatient.postValue(ArrayList(listResult.results ?: arrayListOf()))
                } else if (it is ApiResult.Error) {
                    // An error also posts an empty list, which clears earlier matches. A Loading
                    // result posts nothing.
                    listQueryPatient.postValue(ArrayList())
                }
            }
        )
    }

    fun receiveNewPatient(
        patientName: String,
        phoneNumber: String,
        address: String,
        symtom: String
    ) {
        // Gender and birthday are read from their LiveData at call time and are null if they were
        // never set.
        apiRepository.receiveNewPatient(
            patientName, selectedGender.value, selectedBirthday.value, phoneNumber,
            address, symtom, 0, {
                this.bookingResponse.postValue(it)
                this.isLoading.postValue(it is ApiResult.Loading)
            }
        )
    }

    fun receiveOldPatient(
        bookingCode: String,
        patientName: String,
        phoneNumber: String,
        address: String,
        symtom: String
    ) {
        apiRepository.receiveOldPatient(
            bookingCode, patientName, selectedGender.value, selectedBirthday.value,
            phoneNumber, address, symtom, {
                // Unlike the lookups, the response is posted before the loading flag.
                this.bookingResponse.postValue(it)
                this.isLoading.postValue(it is ApiResult.Loading)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }
}
