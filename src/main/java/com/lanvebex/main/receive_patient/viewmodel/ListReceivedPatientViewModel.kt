/*
 * Builds a live, paged list of received patients for a chosen time, loaded through an API
 * repository. `initData` must run after `apiRepository` is assigned: it creates the factory, sets
 * its time, derives loading, error and empty flags from whichever data source the factory
 * currently publishes, and builds the paged list. `refreshPatientData` invalidates the current
 * source so a new one is created and the derived flags follow it.
 */
package com.lanvebex.main.receive_patient.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.datasource.PagedKeyListPatient
import com.lanvebex.apiservice.model.main.factory.GetListPatientFactory
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.base.utils.toFirstOfDay

import java.util.Calendar

class ListReceivedPatientViewModel : ViewModel() {
    lateinit var factoryGetListPatient: GetListPatientFactory
    lateinit var apiRepository: ApiRepository
    /**
     * `initData` replaces these fields with new LiveData objects, so observers attached before
     * that call watch objects that are never updated.
     */
    var listHNPatient: LiveData<PagedList<HNPatientInformation>> = MutableLiveData()
    var isLoadingListPatient: LiveData<Boolean> =  MutableLiveData()
    var errorLoadingPatient: LiveData<String> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var selectedTimeListPatient: MutableLiveData<Long> = MutableLiveData()
    lateinit var isEmpty: LiveData<Boolean>
    fun initData(time: Long) {
        factoryGetListPatient = GetListPatientFactory(apiRepository)
        factoryGetListPatient.updateTime(time)
        // `switchMap` moves to the new source's LiveData each time the factory publishes one, such
        // as after an invalidation.
        isLoadingListPatient = Transformations.switchMap(factoryGetListPatient.data) { dataSource: PagedKeyListPatient ->
            dataSource.isLoading
        }
        errorLoadingPatient = Transformations.switchMap(factoryGetListPatient.data) { dataSource: PagedKeyListPatient ->
            dataSource.errorMessage
        }
        isEmpty = Transformations.switchMap(factoryGetListPatient.data) { dataSource: PagedKeyListPatient ->
            dataSource.isEmpty
        }
        // Pages of 20 with no placeholders, so the list grows only as real items arrive.
        val config: PagedList.Config =  PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()
        listHNPatient = LivePagedListBuilder(factoryGetListPatient as DataSource.Factory<Any, HNPatientInformation>, config).build()
    }

    fun refreshPatientData(){
        // This does nothing while no list has loaded yet, because the value is null.
        listHNPatient.value?.dataSource?.invalidate()
    }

    // Start of the current day in epoch seconds
    fun getCurrentDayTime(): Long{
        // Integer division truncates, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
        return (Calendar.getInstance().toFirstOfDay().timeInMillis)/1000
    }
}
