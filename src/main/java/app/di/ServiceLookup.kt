/*
 * Gets the Retrofit instance registered in the scope and asks it for an implementation of the
 * UsersApi interface on each invocation.
 */
package app.di

import app.network.api.UsersApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceLookup : Function2<Scope, ParametersHolder, UsersApi> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): UsersApi = scopeDsl.get<Retrofit>().create(UsersApi::class.java)
}
