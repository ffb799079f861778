package app.di

import kd.a
import nd.b
import app.api.AccountApi

/**
 * Obtains AccountApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverJ = { scope: kd.e, _: hd.a_2 ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(AccountApi::class.java) as AccountApi
}
