package app.di

import nd.b
import kd.a
import app.network.api.FlashcardApi

/**
 * Obtains FlashcardApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverC = { scope: kd.e, _: hd.a_2 ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(FlashcardApi::class.java) as FlashcardApi
}
