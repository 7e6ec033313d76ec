/*
 * When run with a Koin Module as receiver, registers NotificationViewModel with its one dependency
 * resolved by type.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.NotificationViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val notificationViewModel: Module.() -> Unit = {
    viewModel { NotificationViewModel(get()) }
}
