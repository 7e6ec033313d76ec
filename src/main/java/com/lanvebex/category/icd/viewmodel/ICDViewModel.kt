/*
 * Loads ICD chapters and their groups from a local database cache or from the server, turns them
 * into a keyword-filtered expandable list, and runs ICD lookups by group id or by text.
 * getDataFromCache reads the chapter cache on a background task. It then either fetches from the
 * server or stores the chapters in listAllChapter and calls searchServiceChapter. A successful
 * server response links groups to chapters, republishes the list and rewrites both caches. An
 * error falls back to the cache without another server attempt. Background tasks are tagged "1",
 * "2" and "3" so that newer calls and onCleared can cancel them, and results reach observers
 * through LiveData.
 */
package com.lanvebex.category.icd.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.response.ServiceIcd
import com.lanvebex.apiservice.model.category.response.ServiceIcdChapter
import com.lanvebex.apiservice.model.category.response.ServiceIcdGroup
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.database.ICDChapterDatabase
import com.lanvebex.base.database.ICDDatabase
import com.lanvebex.base.utils.BackgroundExecutor
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.icd.model.ExpandableServiceICDGroup

import io.realm.RealmList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.coroutines.CoroutineContext

class ICDViewModel(val context: Context, val apiRepository: ApiRepository) : ViewModel(),
    CoroutineScope {
    /**
     * The main dispatcher plus a SupervisorJob means a failing child coroutine does not cancel its
     * siblings; the whole scope is cancelled in onCleared.
     */
    override val coroutineContext: CoroutineContext
        = Dispatchers.Main + SupervisorJob()

    val isLoading = MutableLiveData<Boolean>()

    /**
     * The master list that searchServiceChapter filters; it is replaced as a whole, never edited
     * in place, by the cache load and by the server response.
     */
    private var listAllChapter = ArrayList<ServiceIcdChapter>()

    /**
     * Read by searchServiceChapter when it runs, so set it before calling; matched without regard
     * to case against group names after they pass through Utils.convertStringUTF8.
     */
    var keyword = ""

    var listSearchChapters = MutableLiveData<ArrayList<ExpandableServiceICDGroup>>()
    private var jobSearchChapters: Job? = null

    var listSearchICDService = MutableLiveData<ArrayList<ServiceIcd>>()
    val icdByGroupId = MutableLiveData<ArrayList<ServiceIcd>>()

    /**
     * The error path calls this with false, so a failed server fetch only reads the cache and
     * cannot trigger another fetch.
     */
    fun getDataFromCache(shouldGetFromServerIfNeed: Boolean) {
        isLoading.postValue(true)

        BackgroundExecutor.execute(object : BackgroundExecutor.Task("1", 0L, null) {
            override fun execute() {
                val database = ICDChapterDatabase()
                val allLocalService = database.getAllService()
                database.close()

                // A task cancelled through tag "1" (by onCleared) skips posting; the check runs
                // after the read, so the query itself still completes.
                if (!isCancelled) {
                    Handler(Looper.getMainLooper()).post {
                        // The server is tried only when allowed, the cache is empty and a network
                        // is connected; in every other case, including an empty cache offline, the
                        // local list is used.
                        if (shouldGetFromServerIfNeed && allLocalService.isEmpty() && NetworkUtils.isNetworkConnected(
                                context
                            )
                        ) {
                            getIcdServicesFromServer()
                        } else {
                            // The shallow clone keeps later changes to the returned list from
                            // reaching listAllChapter.
                            listAllChapter = allLocalService.clone() as ArrayList<ServiceIcdChapter>
                            searchServiceChapter()
                        }
                    }
                }
            }
        })
    }

    fun searchServiceChapter() {
        // Cancelling the previous job, together with the isActive check below, means only the
        // newest search posts its result.
        jobSearchChapters?.cancel()
        jobSearchChapters = launch {
            withContext(Dispatchers.IO) {
                // With a blank keyword, every chapter becomes an entry, and a null group list
                // becomes an empty one. Otherwise, a chapter with three groups of which one
                // matches yields one entry holding that one group. Chapters with no match or a
                // null list are dropped.
                val listSearchChaptersResult = if (keyword.isBlank()) {
                    ArrayList<ExpandableServiceICDGroup>().apply {
                        listAllChapter.forEach { chapter ->
                            val listGroup = chapter.listServiceGroup ?: RealmList<ServiceIcdGroup>()
                            this.add(
                                ExpandableServiceICDGroup(
                                    chapter.serviceIcdChapterNameVn ?: "",
                                    false,
                                    ArrayList(listGroup)
                                )
                            )
                        }
                    }
                } else {
                    ArrayList<ExpandableServiceICDGroup>().apply {
                        listAllChapter.forEach { chapter ->
                            chapter.listServiceGroup?.filter {
                                Utils.convertStringUTF8(it.serviceIcdGroupNameVn ?: "").contains(keyword, true)
                            }?.let {
                                if (it.isNotEmpty()) {
                                    this.add(
                                        ExpandableServiceICDGroup(
                                            chapter.serviceIcdChapterNameVn ?: "",
                                            false,
                                            ArrayList(it)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Only publish if this search has not been superseded by a newer one
                if (isActive) {
                    isLoading.postValue(false)
                    listSearchChapters.postValue(listSearchChaptersResult)
                }
            }
        }
    }

    private fun getIcdServicesFromServer() {
        isLoading.postValue(true)

        apiRepository.getICD {
            // isLoading stays true only while the callback reports Loading; Success and Error both
            // clear it.
            isLoading.postValue(it is ApiResult.Loading)
            when (it) {
                is ApiResult.Success -> {
                    val response = it.data.results
                    // Runs on the main dispatcher, so listAllChapter is replaced on the same
                    // thread as in getDataFromCache.
                    launch {
                        val listChapters = response?.serviceIcdChapter ?: ArrayList()
                        val listAllGroup = response?.serviceIcdGroup ?: ArrayList()
                        val icds = response?.serviceIcd ?: ArrayList()
                        withContext(Dispatchers.IO) {
                            // Attach each group to the chapter it belongs to
                            if (listChapters.isNotEmpty() && listAllGroup.isNotEmpty()) {
                                listAllGroup.forEach { group ->
                                    listChapters.firstOrNull {
                                        // A group whose chapter id is null is compared as 0. A
                                        // group with no matching chapter is silently dropped, and
                                        // groups are appended to any list the chapter already had.
                                        it.serviceIcdChapterId == group.serviceIcdChapterId ?: 0
                                    }?.let {
                                        if (it.listServiceGroup == null) {
                                            it.listServiceGroup = RealmList()
                                        }
                                        it.listServiceGroup?.add(group)
                                    }
                                }
                            }
                        }
                        // The published list uses the current keyword; the caches are written
                        // afterwards on background tasks, so the UI does not wait for them.
                        listAllChapter = ArrayList(listChapters)
                        searchServiceChapter()
                        updateIcdGroupCache(listChapters)
                        updateIcdCache(icds)
                        Timber.e("======> finish update icd")
                    }
                }
                is ApiResult.Error -> getDataFromCache(false)
            }
        }
    }

    /**
     * Clears the whole ICD table before inserting, so an empty response leaves the table empty.
     */
    private fun updateIcdCache(data: List<ServiceIcd>) {
        val task = object : BackgroundExecutor.Task(null, 0L, null) {
            override fun execute() {
                val database = ICDDatabase()
                database.clearAll()
                database.insertOrUpdateListService(data)
                database.close()
            }
        }
        BackgroundExecutor.execute(task)
    }

    /**
     * Same clear-then-insert replacement for chapters, storing the groups attached to them above.
     */
    private fun updateIcdGroupCache(data: List<ServiceIcdChapter>) {
        val task = object : BackgroundExecutor.Task(null, 0L, null) {
            override fun execute() {
                val database = ICDChapterDatabase()
                database.clearAll()
                database.insertOrUpdateListService(data)
                database.close()
            }
        }
        BackgroundExecutor.execute(task)
    }

    fun getIcdByGroupId(groupId: Int) {
        isLoading.postValue(true)
        // Cancels any earlier group query so that its stale result is not posted over this one.
        clearGetIcdByGroupTask()

        BackgroundExecutor.execute(object : BackgroundExecutor.Task("2", 0L, null) {
            override fun execute() {
                val database = ICDDatabase()
                val listIcd = database.getAllServiceByGroupId(groupId)
                database.close()
                if (!isCancelled) {
                    Handler(Looper.getMainLooper()).post {
                        isLoading.postValue(false)
                        icdByGroupId.postValue(listIcd)
                    }
                }
            }
        })
    }

    /**
     * The parameter shadows the keyword property; this search queries ICDDatabase and does not
     * touch the chapter list.
     */
    fun searchICDServices(keyword: String) {
        isLoading.postValue(true)
        clearSearchTask()

        BackgroundExecutor.execute(object : BackgroundExecutor.Task("3", 0L, null) {
            override fun execute() {
                val database = ICDDatabase()
                val listIcd = database.searchICDServices(keyword)
                database.close()

                if (!isCancelled) {
                    Handler(Looper.getMainLooper()).post {
                        isLoading.postValue(false)
                        listSearchICDService.postValue(listIcd)
                    }
                }
            }
        })
    }

    fun clearSearchTask() {
        BackgroundExecutor.cancelAll("3", true)
    }

    fun clearGetIcdByGroupTask() {
        BackgroundExecutor.cancelAll("2", true)
    }

    /**
     * Stops every source of late updates: the search job, the coroutine scope and each tagged
     * background task.
     */
    override fun onCleared() {
        super.onCleared()
        isLoading.postValue(false)
        jobSearchChapters?.cancel()
        cancel()
        BackgroundExecutor.cancelAll("1", true)
        clearGetIcdByGroupTask()
        clearSearchTask()
    }
}
