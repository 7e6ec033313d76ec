/*
 * Declares RecordsManagerViewModel in a Koin module as a factory with no qualifier, creating
 * instances through RecordManagerViewModelFactory and flagging the definition as a ViewModel. Each
 * request gets a new instance since nothing is cached.
 */
package com.lanvebex.di

import com.lanvebex.main.records_manager.viewmodel.RecordsManagerViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object RecordManagerViewModelDefinition : Function1<Module, Unit> {
    override operator fun invoke(appModule: Module) {
        val definition: Function2<Scope, DefinitionParameters, RecordsManagerViewModel> = RecordManagerViewModelFactory
        val qualifier: Qualifier? = null
        val definition0 = BeanDefinition<RecordsManagerViewModel>(qualifier, RecordsManagerViewModel::class)
        definition0.definition = definition
        definition0.kind = Kind.Factory
        val module = definition0
        // Both option flags are false, matching the library defaults.
        val options = Options(false, false)
        appModule.declareDefinition(module, options)
        // Marks the already declared definition; it is the same object the module stored.
        module.setIsViewModel()
    }
}
