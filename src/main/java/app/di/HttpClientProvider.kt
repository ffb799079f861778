/*
 * Koin provider that builds the app's OkHttpClient from a fresh default builder, adds the header
 * interceptor and sets 15-second connect, write and read timeouts.
 */
package app.di

import java.util.concurrent.TimeUnit
import network.ErrorCodeInterceptor
import network.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The logging and error-code lookups still require both types to be registered, because get throws
 * when a definition is missing, even though their results are discarded.
 */
val HttpClientProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<HttpLoggingInterceptor>(HttpLoggingInterceptor::class)
    val headersInterceptor = scope.get<HeaderInterceptor>(HeaderInterceptor::class)
    scope.get<ErrorCodeInterceptor>(ErrorCodeInterceptor::class)
    // Only the headers interceptor is attached to the client
    val builder = OkHttpClient().newBuilder().addInterceptor(headersInterceptor)
    val unit = TimeUnit.SECONDS
    builder.connectTimeout(15L, unit).writeTimeout(15L, unit).readTimeout(15L, unit).build()
}
