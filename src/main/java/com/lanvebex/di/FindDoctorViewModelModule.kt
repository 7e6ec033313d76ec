/*
 * Wires FindDoctorViewModelFactory into a Koin module as the unqualified, per-request definition
 * of FindDoctorViewModel.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.FindDoctorViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object FindDoctorViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<FindDoctorViewModel>(qualifier, FindDoctorViewModel::class)
        // The factory object is stored as the creation function, and Koin calls it with the scope
        // and parameters.
        definition.definition = FindDoctorViewModelFactory
        definition.kind = Kind.Factory
        module.declareDefinition(definition, Options(override = false))
        // Tagging the definition as a ViewModel lets Koin's Android ViewModel helpers resolve it.
        definition.setIsViewModel()
    }
}
