/*
 * Supplies a UserRepository on demand, asking the stored Koin scope for one with the stored
 * qualifier and parameters each time invoke runs.
 */
package com.lanvebex.main.working_schedule.viewmodel

import com.lanvebex.apiservice.constants.UserRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class UserRepositoryInject(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<UserRepository> {
    override fun invoke(): UserRepository {
        return scope.get(UserRepository::class, qualifier, parameters)
    }
}
