/*
 * Builds paged medical service lists for a company code and an optional keyword, and posts each
 * new source to LiveData.
 */
package com.lanvebex.apiservice.model.main.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.datasource.PagedKeyListService
import com.lanvebex.apiservice.model.main.response.MedicalService

class GetMedicalServiceFactory(
    private val apiServiceRepository: ApiRepository,
    var companyCode: String,
    var keyword: String? = null
) :
    DataSource.Factory<Int, MedicalService>() {

    private var dataSource: PagedKeyListService? = null
    val data = MutableLiveData<PagedKeyListService>()
    override fun create(): DataSource<Int, MedicalService> {
        dataSource =
            PagedKeyListService(apiServiceRepository, companyCode, keyword)
        data.postValue(dataSource)
        return dataSource ?: throw NullPointerException()
    }

    /**
     * Invalidating makes the paging library call create() again, and the new source is built from
     * the factory fields. So it gets the keyword as given, including null, while the old source
     * gets an empty string for null.
     */
    fun updateKeyword(q: String?) {
        this.keyword = q
        dataSource?.keyword = q ?: ""
        dataSource?.invalidate()
    }
}
