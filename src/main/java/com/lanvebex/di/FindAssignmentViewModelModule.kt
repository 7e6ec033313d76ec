/*
 * Declares FindAssignmentViewModel in a Koin module, with FindAssignmentViewModelFactory as its
 * builder and no qualifier, so it is resolved by type only.
 */
package com.lanvebex.di

import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object FindAssignmentViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<FindAssignmentViewModel>(qualifier, FindAssignmentViewModel::class)
        definition.definition = FindAssignmentViewModelFactory
        // Factory kind gives every ViewModel request a new instance.
        definition.kind = Kind.Factory
        // With override = false, this definition may not replace an existing one for the same
        // type.
        module.declareDefinition(definition, Options(override = false))
        // Runs after declaration and changes the registered definition itself.
        definition.setIsViewModel()
    }
}
