/*
 * Adds WorkingScheduleViewModel to a Koin module as an unqualified factory that delegates
 * construction to WorkingScheduleViewModelFactory, then tags it as a ViewModel. The Factory kind
 * means each lookup returns a newly built instance.
 */
package com.lanvebex.di

import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object WorkingScheduleViewModelDefinition : Function1<Module, Unit> {
    override operator fun invoke(appModule: Module) {
        val definition: Function2<Scope, DefinitionParameters, WorkingScheduleViewModel> = WorkingScheduleViewModelFactory
        val qualifier: Qualifier? = null
        val definition0 = BeanDefinition<WorkingScheduleViewModel>(qualifier, WorkingScheduleViewModel::class)
        definition0.definition = definition
        definition0.kind = Kind.Factory
        val module = definition0
        // Both option flags off keep the library's defaults.
        val options = Options(false, false)
        appModule.declareDefinition(module, options)
        // The module holds this same object, so tagging it after the declaration still takes
        // effect.
        module.setIsViewModel()
    }
}
