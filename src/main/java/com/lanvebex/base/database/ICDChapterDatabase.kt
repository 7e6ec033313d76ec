/*
 * Stores, lists and clears ServiceIcdChapter objects through one Realm instance, which is opened
 * when this object is created. A Realm instance belongs to the thread that opened it, so every
 * call must run on that thread, and close() must be called when finished. After close(), clearAll
 * and insertOrUpdateListService skip their work instead of touching the closed instance.
 */
package com.lanvebex.base.database

import com.lanvebex.apiservice.model.category.response.ServiceIcdChapter
import io.realm.Realm

class ICDChapterDatabase {
    var realm: Realm = Realm.getDefaultInstance()

    /**
     * Moves this instance to the newest data, so that writes committed through other instances
     * become visible.
     */
    fun refresh() {
        realm.refresh()
    }

    fun clearAll() {
        if (!isClosed()) {
            realm.executeTransaction {
                realm.delete(ServiceIcdChapter::class.java)
            }
        }
    }

    fun getAllService(): ArrayList<ServiceIcdChapter> {
        val medicalServices = realm.where(ServiceIcdChapter::class.java).findAll()
        // copyFromRealm makes detached copies, so the returned list stays readable after close()
        // and on other threads.
        return ArrayList(realm.copyFromRealm(medicalServices))
    }

    fun insertOrUpdateService(service: ServiceIcdChapter) {
        realm.beginTransaction()
        realm.insertOrUpdate(service)
        realm.commitTransaction()
    }

    fun insertOrUpdateListService(listServices: List<ServiceIcdChapter>) {
        if (!isClosed()) {
            // Objects with a primary key that is already stored are updated; all others are
            // inserted, all in one transaction.
            realm.executeTransaction {
                realm.insertOrUpdate(listServices)
            }
        }
    }

    fun close() {
        if (!isClosed()) {
            realm.close()
        }
    }

    private fun isClosed() = realm.isClosed
}
