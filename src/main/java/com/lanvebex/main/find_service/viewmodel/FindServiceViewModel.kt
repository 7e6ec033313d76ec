package com.lanvebex.main.find_service.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.factory.GetMedicalServiceFactory
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.base.utils.BackgroundExecutor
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

    var isLoadingService = MutableLiveData<Boolean>()
    var pagedListService: LiveData<PagedList<MedicalService>> = MutableLiveData()
    /**
     * Initialisers run in source order, so the factory gets selectedCompanyCode's initial value;
     * setting the property later does not reach it.
     */
    private var dataFactory = GetMedicalServiceFactory(apiRepository, selectedCompanyCode, "")

    /**
     * switchMap follows the flags of whichever data source the factory last emitted and drops the
     * previous one.
     */
    var isLoading = Transformations.switchMap(dataFactory.data) {
        it.isLoading
    }
    var isEmpty = Transformations.switchMap(dataFactory.data) {
        it.isEmpty
    }

    fun searchService() {
        jobSearch?.cancel()
        // keyword.value is null until something sets keyword.
        dataFactory.updateKeyword(keyword.value)
    }

    var keyword = MutableLiveData<String>()

    /**
     * Runs after dataFactory is set. Without placeholders the list holds only loaded items, and
     * with a 20-item hint the first load asks for one page.
     */
    init {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        pagedListService = LivePagedListBuilder(dataFactory, config).build()
    }

    override fun onCleared() {
        super.onCleared()
        jobSearch?.cancel()
        coroutineContext.cancel()
        BackgroundExecutor.cancelAll("1", true)
    }
}
