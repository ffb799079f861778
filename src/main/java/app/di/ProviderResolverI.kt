package app.di

import kd.a
import nd.b
import app.api.ProgressApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Obtains ProgressApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverI = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(ProgressApi::class.java) as ProgressApi
}
