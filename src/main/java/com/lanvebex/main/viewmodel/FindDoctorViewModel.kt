/*
 * Builds a paged, sortable and searchable list of doctors for a company and exposes its loading
 * and empty states. init must run before any other method: it creates the factory from the current
 * filter fields and connects the paged list and both flags to it. Each update method stores the
 * new value in the factory and, when the current source is a PagedKeyListDoctor, on that source,
 * then invalidates the source so the list reloads.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.datasource.PagedKeyListDoctor
import com.lanvebex.apiservice.model.main.factory.GetListDoctorFactory
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.model.DoctorFilterType

class FindDoctorViewModel(val apiRepository: ApiRepository) : ViewModel() {
    private lateinit var dataFactory: GetListDoctorFactory
    /**
     * Holds an empty placeholder until init replaces the object, so observers must attach after
     * init.
     */
    var pagedListService: LiveData<PagedList<GetListCategoryDoctorData>> = MutableLiveData()
    lateinit var isLoading: LiveData<Boolean>
    lateinit var isEmpty: LiveData<Boolean>
    val keyword = MutableLiveData<String>()
    var branchId = 0L
    var dayTime = 0L
    var serviceCategoryId = 0
    var serviceId = 0
    var isFromMakingAppointment: Boolean = false
    fun init(companyId: Int) {
        // branchId, dayTime, serviceCategoryId and serviceId are read only here, so set them
        // before init; later changes are not passed to the factory.
        dataFactory = GetListDoctorFactory(apiRepository, companyId, "", "", branchId, dayTime, serviceCategoryId, serviceId)
        // switchMap follows each source that dataFactory.data emits, so the flags keep tracking
        // the list after every invalidate.
        isLoading = Transformations.switchMap(dataFactory.data) { it.isLoading }
        isEmpty = Transformations.switchMap(dataFactory.data) { it.isEmpty }
        pagedListService = LivePagedListBuilder(dataFactory, PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build())
                .build()
    }

    fun updateFilter(filterType: DoctorFilterType) {
        // A leading minus marks descending order, e.g. RATE_DESC sends "-rate".
        val sort = when (filterType) {
            DoctorFilterType.RATE_ASC -> {
                "rate"
            }
            DoctorFilterType.RATE_DESC -> {
                "-rate"
            }
            DoctorFilterType.LOCATION_ASC -> {
                "distance"
            }
            DoctorFilterType.LOCATION_DESC -> {
                "-distance"
            }
        }
        dataFactory.updateSort(sort)
        // When no list has loaded yet, value is null and only the factory is updated, so sources
        // it creates later still use the new value.
        pagedListService.value?.dataSource?.apply {
            if (this is PagedKeyListDoctor)
                this.sort = sort
            invalidate()
        }
    }

    fun updateKeyword() {
        dataFactory.updateKeyword(keyword.value ?: "")
        pagedListService.value?.dataSource?.apply {
            if (this is PagedKeyListDoctor)
                this.query = keyword.value ?: ""
            invalidate()
        }
    }

    fun updateCompany(companyId: Int) {
        dataFactory.updateCompany(companyId)
        pagedListService.value?.dataSource?.apply {
            if (this is PagedKeyListDoctor)
                this.companyId = companyId
            invalidate()
        }
    }
}
