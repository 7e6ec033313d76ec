/*
 * Registers a Koin ViewModel definition that builds LoginViewModel from two dependencies resolved
 * by type.
 */
package com.lanvebex.di

import com.lanvebex.login.viewmodel.LoginViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val loginViewModel: Module.() -> Unit = {
    viewModel { LoginViewModel(get(), get()) }
}
