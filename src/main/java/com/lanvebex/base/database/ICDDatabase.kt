/*
 * Stores, looks up and searches ServiceIcd objects through one Realm instance, which is opened
 * when this object is created and belongs to the creating thread. Single lookups return live
 * managed objects, while list lookups and searches return detached copies that outlive close().
 * close() must be called when finished; after that, clearAll and insertOrUpdateListService do
 * nothing.
 */
package com.lanvebex.base.database

import com.lanvebex.apiservice.model.category.response.ServiceIcd
import io.realm.Case
import io.realm.Realm

class ICDDatabase {
    var realm: Realm = Realm.getDefaultInstance()

    fun refresh() {
        realm.refresh()
    }

    fun clearAll() {
        if (!isClosed()) {
            realm.executeTransaction {
                realm.delete(ServiceIcd::class.java)
            }
        }
    }

    fun getService(id: Int): ServiceIcd? {
        // Returns the first live managed row whose serviceId equals id, or null if there is none;
        // it is only usable on this thread while the instance is open.
        return realm.where(ServiceIcd::class.java).equalTo(ServiceIcd::serviceId.name, id).findFirst()
    }

    fun getAllServiceByGroupId(groupId: Int): ArrayList<ServiceIcd> {
        // Only rows whose serviceIcdGroupId equals groupId are returned, as detached copies; no
        // match gives an empty list.
        val medicalServices = realm.where(ServiceIcd::class.java).equalTo(ServiceIcd::serviceIcdGroupId.name, groupId).findAll()
        return ArrayList(realm.copyFromRealm(medicalServices))
    }

    fun insertOrUpdateService(service: ServiceIcd) {
        realm.beginTransaction()
        realm.insertOrUpdate(service)
        realm.commitTransaction()
    }

    fun insertOrUpdateListService(listServices: List<ServiceIcd>) {
        if (!isClosed()) {
            realm.executeTransaction {
                realm.insertOrUpdate(listServices)
            }
        }
    }

    fun searchICDServices(key: String): ArrayList<ServiceIcd> {
        // A row matches when key is a case-insensitive substring of its name, its English name or
        // its code; any one of the three is enough. For example, key "a1" matches a code "A10".
        val icdSearch = realm.where(ServiceIcd::class.java)
            .contains(ServiceIcd::serviceName.name, key, Case.INSENSITIVE).or()
            .contains(ServiceIcd::serviceNameEnEn.name, key, Case.INSENSITIVE).or()
            .contains(ServiceIcd::serviceCode.name, key, Case.INSENSITIVE).findAll()
        return ArrayList(realm.copyFromRealm(icdSearch))
    }

    fun close() {
        if (!isClosed()) {
            realm.close()
        }
    }

    private fun isClosed() = realm.isClosed
}
