package app.di

import nd.b
import kd.a
import app.network.api.FlashcardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Obtains FlashcardApi from the Retrofit instance resolved from scope.
 */
val ProviderResolverC = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.a(null, Retrofit::class, null) as Retrofit
    retrofit.b(FlashcardApi::class.java) as FlashcardApi
}
