/*
 * Registers PromotionViewModel in a Koin module as a factory, so each request builds a new
 * instance through PromotionViewModelFactory, and tags it as a ViewModel so Koin's view-model
 * lookups find it.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.PromotionViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object PromotionViewModelDefinition : Function1<Module, Unit> {
    override operator fun invoke(appModule: Module) {
        val definition: Function2<Scope, DefinitionParameters, PromotionViewModel> = PromotionViewModelFactory
        val qualifier: Qualifier? = null
        val definition0 = BeanDefinition<PromotionViewModel>(qualifier, PromotionViewModel::class)
        definition0.definition = definition
        // Factory kind means no instance is cached; every resolution calls the factory again.
        definition0.kind = Kind.Factory
        val module = definition0
        val options = Options(false, false)
        appModule.declareDefinition(module, options)
        // Tags the same definition object that was just declared, so the module's copy carries the
        // ViewModel flag.
        module.setIsViewModel()
    }
}
