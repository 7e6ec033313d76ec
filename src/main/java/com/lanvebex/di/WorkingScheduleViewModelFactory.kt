/*
 * Builds a WorkingScheduleViewModel for Koin from the Context registered in the scope, rather than
 * from ApiRepository; parameters are ignored.
 */
package com.lanvebex.di

import android.content.Context
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkingScheduleViewModelFactory : Function2<Scope, DefinitionParameters, WorkingScheduleViewModel> {
   override fun invoke(scope: Scope, parameters: DefinitionParameters): WorkingScheduleViewModel {
      // Koin throws if no Context definition is available.
      val context: Context = scope.get(
         Context::class,
         null,
         null)
      return WorkingScheduleViewModel(context)
   }
}
