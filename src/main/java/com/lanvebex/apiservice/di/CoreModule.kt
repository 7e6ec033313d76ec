/*
 * Koin definitions creating one shared instance each of the preferences wrapper, the user
 * repository and the API repository, exported together as a list.
 */
package com.lanvebex.apiservice.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val userInfoModule = module {
    single { SharedPreferencesCore(androidContext()) }
    // get() resolves the SharedPreferencesCore single declared just above.
    single { UserRepository(get()) }
}

private val apiModule = module {
    single { ApiRepository(androidContext()) }
}

val coreModule = listOf(userInfoModule, apiModule)
