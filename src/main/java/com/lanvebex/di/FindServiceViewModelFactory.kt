/*
 * Builds a FindServiceViewModel by resolving both a Context and an ApiRepository from the Koin
 * scope. They are passed in the constructor's order, Context first, and the definition parameters
 * are not used.
 */
package com.lanvebex.di

import android.content.Context
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.main.find_service.viewmodel.FindServiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindServiceViewModelFactory :
    Function2<Scope, DefinitionParameters, FindServiceViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindServiceViewModel(scope.get<Context>(), scope.get<ApiRepository>()
    )
}
