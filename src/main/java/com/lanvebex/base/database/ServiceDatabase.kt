/*
 * Reads, writes and deletes MedicalService objects through one Realm instance, which is opened
 * when this object is created and belongs to that thread. Reads and deletes can cover the whole
 * table or only the rows of one companyId. getService and getAllService hand out live managed
 * objects, whereas getAllServiceByCompanyId returns detached copies. close() releases the
 * instance, after which the managed results can no longer be used.
 */
package com.lanvebex.base.database

import com.lanvebex.apiservice.model.main.response.MedicalService
import io.realm.Realm

class ServiceDatabase {
    var realm: Realm = Realm.getDefaultInstance()

    fun refresh() {
        realm.refresh()
    }

    fun clearAll() {
        realm.executeTransaction {
            realm.delete(MedicalService::class.java)
        }
    }

    /**
     * Deleting the results needs an open write transaction, hence the begin and commit around the
     * call; only rows whose companyId equals the argument are removed.
     */
    fun clearAllByCompanyId(companyId: Int){
        val medicalServices = realm.where(MedicalService::class.java).equalTo(MedicalService::companyId.name,companyId).findAll()
            realm.beginTransaction()
            medicalServices.deleteAllFromRealm()
            realm.commitTransaction()

    }

    fun getService(id: Int): MedicalService? {
        // Returns a live managed row, or null if no row has this serviceId.
        return realm.where(MedicalService::class.java).equalTo(MedicalService::serviceId.name, id).findFirst()
    }

    fun getAllService(): ArrayList<MedicalService> {
        val medicalServices = realm.where(MedicalService::class.java).findAll()
        // The list wraps managed objects, not copies, so they stay tied to this instance and
        // thread and stop being valid after close().
        return ArrayList(medicalServices)
    }

    fun getAllServiceByCompanyId(companyId: Int): ArrayList<MedicalService> {
        val medicalServices = realm.where(MedicalService::class.java).equalTo(MedicalService::companyId.name,companyId).findAll()
        // Detached copies: these can still be read after close() and can be changed without a
        // transaction.
        return ArrayList(realm.copyFromRealm(medicalServices))
    }

    fun insertOrUpdateService(service: MedicalService) {
        realm.beginTransaction()
        realm.insertOrUpdate(service)
        realm.commitTransaction()
    }

    fun insertOrUpdateListService(listServices: ArrayList<MedicalService>) {
            // Objects with a stored primary key are updated and the rest are inserted, all in one
            // transaction.
            realm.executeTransaction {
                realm.insertOrUpdate(listServices)
            }

    }

    fun close() {
        if (!realm.isClosed) {
            realm.close()
        }
    }
}
