package app.di

import kd.a
import nd.b
import app.api.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Obtains AccountApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverJ = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(AccountApi::class.java) as AccountApi
}
