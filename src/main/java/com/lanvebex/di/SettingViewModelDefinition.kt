/*
 * Registers SettingViewModel as an unqualified Koin factory built by SettingViewModelFactory and
 * marks it as a ViewModel, so view-model lookups resolve it and each one gets a new instance.
 */
package com.lanvebex.di

import com.lanvebex.main.setting.SettingViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object SettingViewModelDefinition : Function1<Module, Unit> {
    override operator fun invoke(appModule: Module) {
        val definition: Function2<Scope, DefinitionParameters, SettingViewModel> = SettingViewModelFactory
        val qualifier: Qualifier? = null
        val definition0 = BeanDefinition<SettingViewModel>(qualifier, SettingViewModel::class)
        definition0.definition = definition
        definition0.kind = Kind.Factory
        val module = definition0
        // Both flags false leave the library's default options in place.
        val options = Options(false, false)
        appModule.declareDefinition(module, options)
        // Works after declareDefinition because the module keeps this same definition object.
        module.setIsViewModel()
    }
}
