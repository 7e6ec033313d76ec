/*
 * Registers DiseaseHistoryViewModel in a Koin module so that each ViewModel request gets a new
 * instance built by DiseaseHistoryViewModelFactory.
 */
package com.lanvebex.di

import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object DiseaseHistoryViewModelModule :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // A null qualifier means lookups match on the class alone.
        val qualifier: Qualifier? = null
        val definition = BeanDefinition<DiseaseHistoryViewModel>(qualifier, DiseaseHistoryViewModel::class)
        definition.definition = DiseaseHistoryViewModelFactory
        // Factory kind creates a new object on every resolution instead of caching one.
        definition.kind = Kind.Factory
        module.declareDefinition(definition, Options(override = false))
        // This marks the same definition object that was just declared, so Koin's Android
        // ViewModel lookup treats it as a ViewModel.
        definition.setIsViewModel()
    }
}
