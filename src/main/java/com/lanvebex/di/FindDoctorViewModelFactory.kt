/*
 * Builds a FindDoctorViewModel by resolving ApiRepository from the given Koin scope. The
 * parameters argument is ignored, and resolution fails if no ApiRepository is declared.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.viewmodel.FindDoctorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindDoctorViewModelFactory :
    Function2<Scope, DefinitionParameters, FindDoctorViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindDoctorViewModel(scope.get<ApiRepository>()
    )
}
