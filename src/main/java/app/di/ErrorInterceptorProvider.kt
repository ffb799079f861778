package app.di

import network.ErrorCodeInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving Gson first means this provider fails without a Gson binding.
 */
val ErrorInterceptorProvider = { scope: Scope, _: ParametersHolder ->
    // Gson is resolved but not passed on to the interceptor
    scope.get<com.google.gson.Gson>(com.google.gson.Gson::class)
    ErrorCodeInterceptor()
}
