/*
 * Supplies Koin with a new SettingViewModel wired to the unqualified ApiRepository found in the
 * scope; definition parameters are ignored.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.setting.SettingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingViewModelFactory : Function2<Scope, DefinitionParameters, SettingViewModel> {
   override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingViewModel {
      // Koin throws if ApiRepository is not defined.
      val repository: ApiRepository = scope.get(
         ApiRepository::class,
         null,
         null)
      return SettingViewModel(repository)
   }
}
