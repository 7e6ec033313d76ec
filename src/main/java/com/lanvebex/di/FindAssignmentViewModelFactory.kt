/*
 * Builds a FindAssignmentViewModel for Koin from the ApiRepository found in the requesting scope.
 * The definition parameters are never read, so only the scope's contents affect the result.
 */
package com.lanvebex.di

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindAssignmentViewModelFactory :
    Function2<Scope, DefinitionParameters, FindAssignmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindAssignmentViewModel(scope.get<ApiRepository>()
    )
}
