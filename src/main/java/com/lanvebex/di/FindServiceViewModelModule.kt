/*
 * Declares FindServiceViewModel in a Koin module as an unqualified ViewModel definition backed by
 * FindServiceViewModelFactory.
 */
package com.lanvebex.di

import com.lanvebex.main.find_service.viewmodel.FindServiceViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object FindServiceViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<FindServiceViewModel>(qualifier, FindServiceViewModel::class)
        definition.definition = FindServiceViewModelFactory
        // Factory kind creates a new FindServiceViewModel on every resolution.
        definition.kind = Kind.Factory
        // With override = false, this definition cannot replace an earlier one for the same class.
        module.declareDefinition(definition, Options(override = false))
        // Marks the registered definition as a ViewModel so Koin's Android helpers can find it.
        definition.setIsViewModel()
    }
}
