/*
 * Sets up process-wide services once when the app process starts. It plants a NotLoggingTree for
 * Timber, installs the default Realm configuration and starts Koin with coreModule and appModule.
 * In parallel, it asks Firebase for the instance-ID token and saves it under "fcmToken" in the
 * "HNUtils" preferences.
 */
package com.lanvebex.application

import android.annotation.SuppressLint
import androidx.multidex.MultiDexApplication
import com.google.firebase.iid.FirebaseInstanceId
import com.lanvebex.apiservice.di.coreModule
import com.lanvebex.base.utils.NotLoggingTree
import com.lanvebex.di.appModule
import io.realm.Realm
import io.realm.RealmConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class MainApplication : MultiDexApplication() {

    @SuppressLint("StaticFieldLeak")
    override fun onCreate() {
        super.onCreate()

        Timber.plant(NotLoggingTree())

        val instanceId = FirebaseInstanceId.getInstance()
        // The listener runs later, after onCreate has finished; a failed fetch leaves any
        // previously saved token unchanged.
        instanceId.instanceId.addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            val token = it.result!!.token
            this.getSharedPreferences("HNUtils", 0)
                .edit()
                .putString("fcmToken", token)
                .apply()
        }

        // realm
        Realm.init(this)
        // With deleteRealmIfMigrationNeeded, a stored schema that differs from version 2 is wiped
        // instead of migrated, so local Realm data is lost on such a change.
        val config = RealmConfiguration.Builder()
            .schemaVersion(2)
            .deleteRealmIfMigrationNeeded()
            .compactOnLaunch()
            .build()
        Realm.setDefaultConfiguration(config)

        // di
        startKoin {
            androidContext(this@MainApplication)
            modules(coreModule)
            modules(appModule)
        }
    }
}
