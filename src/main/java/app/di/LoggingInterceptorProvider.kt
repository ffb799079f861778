/*
 * Koin provider for an OkHttp logging interceptor at BODY level, which logs request and response
 * headers and bodies.
 */
package app.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoggingInterceptorProvider = { _: Scope, _: ParametersHolder ->
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
}
