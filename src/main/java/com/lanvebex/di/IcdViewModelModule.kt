/*
 * Registers a Koin ViewModel definition that builds ICDViewModel from one resolved dependency.
 */
package com.lanvebex.di

import com.lanvebex.category.icd.viewmodel.ICDViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val icdViewModel: Module.() -> Unit = {
    viewModel { ICDViewModel(get()) }
}
