/*
 * Turns the chosen time and patient into a paged, observable list of assignment history.
 * initListAssign must run before updateAssignHistory, because it creates the factory that updates
 * later re-query. It also replaces the loading, error and empty LiveData, so observers should
 * attach after it runs.
 */
package com.lanvebex.main.find_assignment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.factory.GetListAssignHistoryFactory
import com.lanvebex.apiservice.model.main.response.HNPatientInformation

class FindAssignmentViewModel(val apiRepository: ApiRepository) : ViewModel() {

    var time: MutableLiveData<Long> = MutableLiveData()
    var selectedPatient: MutableLiveData<HNPatientInformation> = MutableLiveData()
    var networkState: MutableLiveData<LoadingNetworkState> = MutableLiveData()
    var selectedHospital: MutableLiveData<CompanyInformation> = MutableLiveData()

    lateinit var dataFactory: GetListAssignHistoryFactory
    var listAssignHistory: LiveData<PagedList<AssignHistoryBill>> = MutableLiveData()
    var isLoadingListAssign: LiveData<Boolean> = MutableLiveData()
    var errorLoadingAssign: LiveData<String> = MutableLiveData()
    lateinit var isEmptyAssigns: LiveData<Boolean>
    val shouldReloadAssignHistory = MutableLiveData<Boolean>()

    fun updateAssignHistory() {
        // time holds milliseconds and the query takes seconds, so 1500000 becomes 1500; an unset
        // time becomes 0.
        val startTimeta = (time.value ?: 0L) / 1000
        val bookingCode = selectedPatient.value?.bookingCode ?: ""
        dataFactory.updateQueryData(startTimeta, bookingCode)
        // Invalidating makes paging build a fresh data source with the new query; if no list has
        // loaded yet, nothing is invalidated.
        listAssignHistory.value?.dataSource?.invalidate()
    }

    fun initListAssign() {
        val startTimeta = (time.value ?: 0L) / 1000
        val bookingCode = selectedPatient.value?.bookingCode ?: ""
        dataFactory = GetListAssignHistoryFactory(apiRepository, startTimeta, selectedPatient.value?.patientId, bookingCode)
        // switchMap follows whichever source the factory last published, so loading state tracks
        // the newest source after each invalidation.
        isLoadingListAssign = Transformations.switchMap(dataFactory.data) { list ->
            list.isLoading
        }

        errorLoadingAssign = Transformations.switchMap(dataFactory.data) { list ->
            list.errorMessage
        }
        // Loads 20 rows at first and per page, with no null placeholders for rows not yet loaded.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        listAssignHistory = LivePagedListBuilder(dataFactory, config).build()

        isEmptyAssigns = Transformations.switchMap(dataFactory.data) { list ->
            list.isEmpty
        }

    }
}
