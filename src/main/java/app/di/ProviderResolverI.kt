package app.di

import kd.a
import nd.b
import app.api.ProgressApi

/**
 * Obtains ProgressApi from the nd.f1_2 instance resolved from scope.
 */
val ProviderResolverI = { scope: kd.e, _: hd.a_2 ->
    val retrofit = scope.a(null, nd.f1_2::class, null) as nd.f1_2
    retrofit.b(ProgressApi::class.java) as ProgressApi
}
