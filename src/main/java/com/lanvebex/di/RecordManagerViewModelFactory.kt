/*
 * Creates a RecordsManagerViewModel for Koin, resolving an unqualified ApiRepository from the
 * scope and passing it in; parameters are not used.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.records_manager.viewmodel.RecordsManagerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecordManagerViewModelFactory : Function2<Scope, DefinitionParameters, RecordsManagerViewModel> {
   override fun invoke(scope: Scope, parameters: DefinitionParameters): RecordsManagerViewModel {
      // Resolution fails with a Koin exception if ApiRepository has no definition.
      val repository: ApiRepository = scope.get(
         ApiRepository::class,
         null,
         null)
      return RecordsManagerViewModel(repository)
   }
}
