/*
 * Builds paged doctor lists from the repository, filtered by company, query, sort, branch, day and
 * service, and posts every new source to LiveData. Each update method writes both the factory
 * field and the current source, so the next create() keeps the new keyword, sort or company. None
 * of these methods invalidates the source.
 */
package com.lanvebex.apiservice.model.main.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.datasource.PagedKeyListDoctor
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData

class GetListDoctorFactory(
    private val apiServiceRepository: ApiRepository,
    var companyId: Int,
    var query: String?,
    var sort: String?,
    var branchId: Long,
    var dayTime: Long,
    var serviceCategoryId: Int,
    var serviceId: Int
) : DataSource.Factory<Int, GetListCategoryDoctorData>() {

    /**
     * Holds only the latest source from create(). An earlier source is replaced here and no longer
     * receives updates.
     */
    private var dataSource: PagedKeyListDoctor? = null
    val data = MutableLiveData<PagedKeyListDoctor>()

    override fun create(): DataSource<Int, GetListCategoryDoctorData> {
        dataSource =
            PagedKeyListDoctor(
                apiServiceRepository,
                companyId,
                query,
                sort,
                branchId,
                dayTime,
                serviceCategoryId,
                serviceId
            )
        data.postValue(dataSource)
        // The throw is not reached because dataSource was just assigned.
        return dataSource ?: throw NullPointerException()
    }

    fun updateKeyword(query: String?) {
        this.query = query
        dataSource?.query = query
    }

    fun updateSort(sort: String?) {
        this.sort = sort
        dataSource?.sort = sort
    }

    fun updateCompany(companyId: Int) {
        this.companyId = companyId
        dataSource?.companyId = companyId
    }
}
