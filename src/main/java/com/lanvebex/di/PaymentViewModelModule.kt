/*
 * Registers PaymentViewModel as a Koin ViewModel and resolves its one constructor argument from
 * the graph.
 */
package com.lanvebex.di

import com.lanvebex.main.assign.viewmodel.PaymentViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val paymentViewModel: Module.() -> Unit = {
    viewModel { PaymentViewModel(get()) }
}
