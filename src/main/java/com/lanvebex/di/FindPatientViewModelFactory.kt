/*
 * Supplies Koin with FindPatientViewModel instances built from the scope's ApiRepository. Any
 * definition parameters passed by callers are ignored here.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.find_patient.viewmodel.FindPatientViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindPatientViewModelFactory :
    Function2<Scope, DefinitionParameters, FindPatientViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindPatientViewModel(scope.get<ApiRepository>()
    )
}
