/*
 * Backs a service search screen with two lists. One is a keyword-driven paged list produced by
 * GetMedicalServiceFactory; the other is a complete list grouped by category, fetched through
 * ApiRepository. The company code assigned to selectedCompanyCode is forwarded to the factory, and
 * searchService pushes the current keyword into it. isLoading and isEmpty follow whichever data
 * source the factory publishes last. onCleared cancels the search job and the coroutine context,
 * then calls BackgroundExecutor.cancelAll with "1".
 */
package com.lanvebex.main.find_service.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.factory.GetMedicalServiceFactory
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.base.utils.BackgroundExecutor
import com.lanvebex.reserve.model.ServiceGroup
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class FindServiceViewModel(val context: Context,
                           val apiRepository: ApiRepository)
    : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    private var jobSearch: Job? = null

    var selectedCompanyId = 0
    var selectedCompanyCode = ""
        set(value) {
            field = value
            // The search factory builds every new data source from its own companyCode.
            dataFactory.companyCode = value
        }

    var isLoadingService = MutableLiveData<Boolean>()
    var listServiceGroup = MutableLiveData<ArrayList<ServiceGroup>>()
    /**
     * This starts as a placeholder and is replaced in init by the LiveData built from dataFactory,
     * so observers should read it only after construction.
     */
    var pagedListService: LiveData<PagedList<MedicalService>> = MutableLiveData()
    /**
     * Initialisers run in source order, so the factory gets selectedCompanyCode's initial value;
     * later values reach it through the property's setter.
     */
    private var dataFactory = GetMedicalServiceFactory(apiRepository, selectedCompanyCode, "")

    /**
     * When the factory publishes a new data source, switchMap drops the old source's flag and
     * follows the new one's.
     */
    var isLoading = Transformations.switchMap(dataFactory.data) {
        it.isLoading
    }
    var isEmpty = Transformations.switchMap(dataFactory.data) {
        it.isEmpty
    }

    fun searchService() {
        jobSearch?.cancel()
        // keyword.value is null until the view sets it, and it is passed to the factory unchanged.
        dataFactory.updateKeyword(keyword.value)
    }

    var keyword = MutableLiveData<String>()

    /**
     * Loads the company's services grouped by category (GET category/service) for the list shown
     * while no keyword is typed.
     */
    fun getAllCategoryService() {
        apiRepository.getAllCategoryService(selectedCompanyCode) {
            // Loading posts true and every other result posts false, so the flag clears after both
            // success and error.
            isLoadingService.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                val listGroup = arrayListOf<ServiceGroup>()
                // If results or categories is null, nothing is added and an empty list is still
                // posted. For example, categories A with 3 services and B with null services give
                // two groups, of sizes 3 and 0.
                it.data.results?.categories?.forEach { category ->
                    listGroup.add(
                        ServiceGroup(
                            category.serviceCategoryId,
                            category.serviceCategoryName,
                            ArrayList(category.services ?: listOf<MedicalService>())
                        )
                    )
                }
                listServiceGroup.postValue(listGroup)
            } else if (it is ApiResult.Error) {
                // Posting an empty list on error clears groups that observers may still show from
                // an earlier load.
                listServiceGroup.postValue(arrayListOf())
            }
        }
    }

    init {
        // Pages hold 20 items and the first load asks for 20. Without placeholders, the list size
        // equals the items loaded, for example 40 after two pages.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        // This relies on dataFactory already being set, because property initialisers and init
        // blocks run in source order.
        pagedListService = LivePagedListBuilder(dataFactory, config).build()
    }

    override fun onCleared() {
        super.onCleared()
        jobSearch?.cancel()
        coroutineContext.cancel()
        BackgroundExecutor.cancelAll("1", true)
    }
}
