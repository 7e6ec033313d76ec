/*
 * Looks up the UserRepository in Koin's root scope through the given ComponentCallbacks,
 * forwarding the optional qualifier and parameters. As a Function0, it can serve as a lazy
 * initializer, so the repository is resolved on first access.
 */
package com.lanvebex.main.fragment

import android.content.ComponentCallbacks
import com.lanvebex.apiservice.constants.UserRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RevenueReportFragmentInjectUserRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserRepository> {

    override fun invoke(): UserRepository {
        val repositoryClass = UserRepository::class
        val repositoryQualifier = qualifier
        val repositoryParameters = parameters
        return callbacks.getKoin().rootScope.get(repositoryClass, repositoryQualifier, repositoryParameters)
    }

}
