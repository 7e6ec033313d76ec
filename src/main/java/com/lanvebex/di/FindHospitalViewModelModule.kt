/*
 * Adds FindHospitalViewModel to a Koin module as a ViewModel definition, keyed only by its class
 * and built through FindHospitalViewModelFactory.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.FindHospitalViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object FindHospitalViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<FindHospitalViewModel>(qualifier, FindHospitalViewModel::class)
        definition.definition = FindHospitalViewModelFactory
        // Factory kind means a new FindHospitalViewModel is built each time one is resolved.
        definition.kind = Kind.Factory
        // Declaring with override = false keeps this definition from replacing another one for the
        // same type.
        module.declareDefinition(definition, Options(override = false))
        definition.setIsViewModel()
    }
}
