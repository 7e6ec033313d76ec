/*
 * Registers a Koin ViewModel definition that builds MainViewModel from one resolved dependency.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.MainViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val mainViewModel: Module.() -> Unit = {
    viewModel { MainViewModel(get()) }
}
