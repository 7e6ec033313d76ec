/*
 * Builds an ICDViewModel for Koin from the scope's Context and ApiRepository, resolved in that
 * order. The definition parameters are ignored, so only the scope's contents shape each instance.
 */
package com.lanvebex.di

import android.content.Context
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.category.icd.viewmodel.ICDViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IcdViewModelFactory :
    Function2<Scope, DefinitionParameters, ICDViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ICDViewModel(scope.get<Context>(), scope.get<ApiRepository>()
    )
}
