/*
 * Supplies an ApiRepository on demand: each invoke asks the stored Koin scope for one, passing the
 * stored qualifier and parameters on unchanged.
 */
package com.lanvebex.main.working_schedule.viewmodel

import com.lanvebex.apiservice.api.ApiRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ApiRepositoryInject(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<ApiRepository> {
    override fun invoke(): ApiRepository {
        return scope.get(ApiRepository::class, qualifier, parameters)
    }
}
