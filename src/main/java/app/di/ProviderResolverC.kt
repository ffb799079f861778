package app.di

import nd.b
import kd.a
import app.network.api.FlashcardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Obtains FlashcardApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverC = { scope: Scope, _: ParametersHolder ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(FlashcardApi::class.java) as FlashcardApi
}
