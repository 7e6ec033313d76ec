/*
 * Creates a FindHospitalViewModel for Koin, taking its only dependency, ApiRepository, from the
 * scope passed in. The definition parameters play no part in building it.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.viewmodel.FindHospitalViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindHospitalViewModelFactory :
    Function2<Scope, DefinitionParameters, FindHospitalViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindHospitalViewModel(scope.get<ApiRepository>()
    )
}
