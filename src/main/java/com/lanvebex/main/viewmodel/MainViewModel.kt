/*
 * MainViewModel backs the main screen: each public method calls an ApiRepository endpoint with a
 * callback and posts the result to a LiveData the UI observes. getIcdServices works differently:
 * on success it nests ICD groups under their chapters off the main thread, then hands the chapter
 * and ICD lists to background tasks that wipe and refill two local databases. getNewsAndPromotion
 * also keeps the latest successful item list in newsAndPromotionData.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.response.ServiceIcd
import com.lanvebex.apiservice.model.category.response.ServiceIcdChapter
import com.lanvebex.apiservice.model.main.response.CountNotificationResponse
import com.lanvebex.apiservice.model.main.response.GetNewsAndPromotionResponse
import com.lanvebex.apiservice.model.main.response.NumberAppointmentNotConfirmResponse
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus
import com.lanvebex.base.database.ICDChapterDatabase
import com.lanvebex.base.database.ICDDatabase
import com.lanvebex.base.utils.BackgroundExecutor
import io.realm.RealmList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainViewModel(val apiRepository: ApiRepository) : ViewModel(), CoroutineScope {
    var selectedTab: MutableLiveData<Int> = MutableLiveData()
    var notificationStatus: MutableLiveData<ApiResult<SetNotificationStatus>> = MutableLiveData()
    var countNotification: MutableLiveData<ApiResult<CountNotificationResponse>> = MutableLiveData()

    val responseGetNewsAndPromotionResponse: MutableLiveData<ApiResult<GetNewsAndPromotionResponse>> = MutableLiveData()
    var newsAndPromotionData: ArrayList<GetNewsAndPromotionResponse.GetNewsAndPromotionData> = ArrayList()
    /**
     * The getter builds a fresh SupervisorJob on every read, so each launch gets its own parent
     * job on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * Only ApiResult.Success is handled; any other result is dropped and the caches are left
     * unchanged.
     */
    fun getIcdServices() {
        apiRepository.getICD {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.data.results
                    // The coroutine runs on the main dispatcher; the grouping work below is moved
                    // to the IO dispatcher.
                    launch {
                        var listGroup = data?.serviceIcdChapter ?: arrayListOf()
                        var groups = data?.serviceIcdGroup ?: arrayListOf()
                        var listIcd = data?.serviceIcd ?: arrayListOf()
                        // Attach each ICD group to its parent chapter before caching
                        withContext(Dispatchers.IO) {
                            // Grouping is skipped if either list is empty, and chapters are then
                            // cached without groups.
                            if (listGroup.isNotEmpty() && groups.isNotEmpty()) {
                                for (icdGroup in groups) {
                                    // A null chapter id becomes 0 and is matched against chapter
                                    // ids like any other value.
                                    val icdChapterId = icdGroup.serviceIcdChapterId ?: 0
                                    // With duplicate chapter ids, only the first match gets the
                                    // group. For example, with chapters 3 and 5 and groups
                                    // pointing to 3, 3 and 7, chapter 3 gets two groups and the
                                    // group for 7 is not attached anywhere.
                                    val icdGroupParent = listGroup.firstOrNull { chapter -> chapter.serviceIcdChapterId == icdChapterId }
                                    if (icdGroupParent != null) {
                                        // The list is created on first use, so a chapter with no
                                        // groups keeps a null listServiceGroup.
                                        if (icdGroupParent.listServiceGroup == null) {
                                            icdGroupParent.listServiceGroup = RealmList()
                                        }
                                        icdGroupParent.listServiceGroup?.add(icdGroup)

                                    }
                                }
                            }
                        }
                        // This runs after withContext returns, so the cached chapters already hold
                        // their groups.
                        updateIcdGroupCache(listGroup)
                        updateIcdCache(listIcd)
                        Timber.e("======> finish update icd")
                    }
                }
            }
        }
    }

    private fun updateIcdCache(data: List<ServiceIcd>) {
        BackgroundExecutor.execute(object : BackgroundExecutor.Task() {
            override fun execute() {
                val realm = ICDDatabase()
                // Clearing before inserting makes the cache hold only the latest response rather
                // than a mix of old and new entries.
                realm.clearAll()
                realm.insertOrUpdateListService(data)
                realm.close()
            }
        })
    }


    private fun updateIcdGroupCache(data: List<ServiceIcdChapter>) {
        BackgroundExecutor.execute(object : BackgroundExecutor.Task() {
            override fun execute() {
                val realm = ICDChapterDatabase()
                realm.clearAll()
                realm.insertOrUpdateListService(data)
                realm.close()
            }
        })
    }

    fun getNewsAndPromotion() {
        apiRepository.getNewsAndPromotion {
            when (it) {
                is ApiResult.Success -> {
                    //get list success
                    if (it.data.status == true) {
                        // Replaced only when status is true; null results become an empty list.
                        newsAndPromotionData = it.data.results ?: ArrayList()
                    }
                }
            }
            // Posted for every result, including failures, so observers also see errors.
            responseGetNewsAndPromotionResponse.postValue(it)
        }
    }

    val responseListAppointment: MutableLiveData<ApiResult<NumberAppointmentNotConfirmResponse>> = MutableLiveData()

    fun getListAppointment(checkType: String) {
        apiRepository.getAppointment(checkType) {
            // The raw result is posted unchanged, whether it succeeded or failed.
            responseListAppointment.postValue(it)
        }
    }

    fun sendFcmToken(fcmToken: String) {
        apiRepository.sendFcmToken(fcmToken) {
            // The outcome of sending the token is reported through notificationStatus.
            notificationStatus.postValue(it)
        }
    }

    fun getCountNotification_2() {
        apiRepository.getCountNotification() {
            countNotification.postValue(it)
        }
    }


}
