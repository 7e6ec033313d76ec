/*
 * Builds a ReceivingPatientViewModel for Koin by pulling the unqualified ApiRepository out of the
 * calling scope; the definition parameters are ignored.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReceivingPatientViewModelFactory : Function2<Scope, DefinitionParameters, ReceivingPatientViewModel> {
   override fun invoke(scope: Scope, parameters: DefinitionParameters): ReceivingPatientViewModel {
      // Koin throws here if no ApiRepository definition can be found.
      val repository: ApiRepository = scope.get(
         ApiRepository::class,
         null,
         null)
      return ReceivingPatientViewModel(repository)
   }
}
