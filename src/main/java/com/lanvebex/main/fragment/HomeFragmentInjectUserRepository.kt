/*
 * Resolves the UserRepository from Koin's root scope through the given ComponentCallbacks and
 * passes the optional qualifier and parameters through unchanged. Because it is a Function0, it
 * can back a lazy delegate, so the lookup runs on first use.
 */
package com.lanvebex.main.fragment

import android.content.ComponentCallbacks
import com.lanvebex.apiservice.constants.UserRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeFragmentInjectUserRepository(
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
