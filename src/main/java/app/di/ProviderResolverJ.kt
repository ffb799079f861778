package app.di

import app.api.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Obtains AccountApi from the Retrofit instance resolved from scope.
 */
val ProviderResolverJ = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.get<Retrofit>(Retrofit::class)
    retrofit.create(AccountApi::class.java) as AccountApi
}
