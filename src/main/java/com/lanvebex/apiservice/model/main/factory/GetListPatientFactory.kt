/*
 * Builds paged patient lists and picks between a single-day filter and a from/to range, depending
 * on currentDayTime. Each source is posted to LiveData. The factory keeps times in milliseconds
 * and divides them by 1000 before they reach the source.
 */
package com.lanvebex.apiservice.model.main.factory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.main.datasource.PagedKeyListPatient
import com.lanvebex.apiservice.model.main.response.HNPatientInformation

import java.util.Calendar

class GetListPatientFactory(
    private val apiServiceRepository: ApiRepository,
    var keyword: String? = null,
    var currentDayTime: Long? = null,
    var fromTime: Long? = null,
    var toTime: Long? = null
) : DataSource.Factory<Int, HNPatientInformation>() {

    private var dataSource: PagedKeyListPatient? = null
    val data = MutableLiveData<PagedKeyListPatient>()
    override fun create(): DataSource<Int, HNPatientInformation> {
        // With no day set, it defaults to the start of the current local day, with seconds set to
        // 1 and milliseconds left unchanged.
        if (currentDayTime == null) {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 1
            val startDayInMillis = c.timeInMillis
            currentDayTime = startDayInMillis
        }
        // A day of 0 selects range mode, where the day goes to the source as null and each bound
        // is turned into seconds, with a null bound becoming 0; for example, 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        dataSource = if (currentDayTime != 0L) {
            PagedKeyListPatient(
                apiServiceRepository,
                keyword,
                (currentDayTime ?: 0L) / 1000,
                fromTime,
                toTime
            )
        } else {
            PagedKeyListPatient(
                apiServiceRepository,
                keyword,
                null,
                (fromTime ?: 0L) / 1000,
                (toTime ?: 0L) / 1000
            )
        }
        data.postValue(dataSource)
        return dataSource ?: throw NullPointerException()
    }

    fun updateKeyword(q: String?) {
        // A null keyword is stored as an empty string.
        this.keyword = q ?: ""
        dataSource?.keyword = q ?: ""
    }

    /**
     * Takes seconds: 1,700,000,000 is stored in the factory as 1,700,000,000,000 ms, while the
     * current source gets the seconds value unchanged.
     */
    fun updateTime(time: Long) {
        this.currentDayTime = time * 1000
        dataSource?.currentDayTime = time
    }

}
