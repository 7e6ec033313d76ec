/*
 * Adds ReceivingPatientViewModel to the given Koin module as an unqualified factory definition
 * backed by ReceivingPatientViewModelFactory, then marks it as a ViewModel. Because the kind is
 * Factory, every lookup builds a new view model.
 */
package com.lanvebex.di

import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object ReceivingPatientViewModelDefinition : Function1<Module, Unit> {
    override operator fun invoke(appModule: Module) {
        val definition: Function2<Scope, DefinitionParameters, ReceivingPatientViewModel> = ReceivingPatientViewModelFactory
        val qualifier: Qualifier? = null
        val definition0 = BeanDefinition<ReceivingPatientViewModel>(qualifier, ReceivingPatientViewModel::class)
        definition0.definition = definition
        definition0.kind = Kind.Factory
        val module = definition0
        // Both option flags are off, so the definition keeps the library's default behaviour.
        val options = Options(false, false)
        appModule.declareDefinition(module, options)
        // Applied after declaring because the module holds this same object reference.
        module.setIsViewModel()
    }
}
