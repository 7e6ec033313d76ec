/*
 * Registers FindPatientViewModel in a Koin module, with FindPatientViewModelFactory as its builder
 * and a null qualifier, so it is resolved by type.
 */
package com.lanvebex.di

import com.lanvebex.main.find_patient.viewmodel.FindPatientViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object FindPatientViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<FindPatientViewModel>(qualifier, FindPatientViewModel::class)
        definition.definition = FindPatientViewModelFactory
        // Factory kind gives each request its own instance rather than a shared one.
        definition.kind = Kind.Factory
        module.declareDefinition(definition, Options(override = false))
        // Called after declareDefinition, this marks that same definition object as a ViewModel
        // for Koin's Android lookup.
        definition.setIsViewModel()
    }
}
