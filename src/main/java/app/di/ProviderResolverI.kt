package app.di

import kd.a
import nd.b
import app.api.ProgressApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Obtains ProgressApi from the Retrofit instance resolved from scope.
 */
val ProviderResolverI = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.a(null, Retrofit::class, null) as Retrofit
    retrofit.b(ProgressApi::class.java) as ProgressApi
}
