/*
 * Supplies a PromotionViewModel through a singleton object shaped like a Koin definition function.
 */
package com.lanvebex.di

import com.lanvebex.main.viewmodel.PromotionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PromotionViewModelFactory : (Scope, DefinitionParameters) -> PromotionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PromotionViewModel {
        // The dependency is resolved by type from the scope that the caller passes in.
        return PromotionViewModel(scope.get())
    }
}
