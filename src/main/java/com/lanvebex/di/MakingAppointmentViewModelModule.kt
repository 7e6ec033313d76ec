/*
 * When run with a Koin Module as receiver, registers MakingAppointmentViewModel built from one
 * resolved dependency.
 */
package com.lanvebex.di

import com.lanvebex.reserve.viewmodel.MakingAppointmentViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val makingAppointmentViewModel: Module.() -> Unit = {
    viewModel { MakingAppointmentViewModel(get()) }
}
