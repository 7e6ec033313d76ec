/*
 * Builds paged sources of assign history bills from the repository and the factory's filter
 * fields, and posts each new source to LiveData so observers can reach it. The factory keeps its
 * fields and its latest source in step, so the current source and any later one from create() use
 * the same filters.
 */
package com.lanvebex.apiservice.model.main.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.main.datasource.PagedKeyAssignHistory

class GetListAssignHistoryFactory(
    private val apiServiceRepository: ApiRepository,
    var currentDayTime: Long,
    var patientId: Long? = null,
    var bookingCode: String? = null,
    var medicalCode: String? = null
) :
    DataSource.Factory<Int, AssignHistoryBill>() {

    var dataSource: PagedKeyAssignHistory? = null
    val data = MutableLiveData<PagedKeyAssignHistory>()
    override fun create(): DataSource<Int, AssignHistoryBill> {
        dataSource =
            PagedKeyAssignHistory(
                apiServiceRepository,
                currentDayTime,
                patientId,
                bookingCode,
                medicalCode
            )
        // postValue hands the source to observers later on the main thread, so an observer may see
        // it only after create() has returned.
        data.postValue(dataSource)
        // dataSource was assigned a new object just above, so the throw is not reached; the elvis
        // only turns the nullable var into a non-null return.
        return dataSource ?: throw NullPointerException()
    }

    /**
     * Changes the live source and the factory fields, so a later create() rebuilds from the
     * new values.
     */
    fun updateQueryData(time: Long, code: String) {
        currentDayTime = time
        bookingCode = code
        dataSource?.currentDayTime = time
        dataSource?.bookingCode = code
    }
}
