/*
 * Koin provider that returns a new HeaderInterceptor and needs nothing from the scope.
 */
package app.di

import network.HeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HeadersInterceptorProvider = { _: Scope, _: ParametersHolder ->
    HeaderInterceptor()
}
