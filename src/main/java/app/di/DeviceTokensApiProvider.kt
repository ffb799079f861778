package app.di

import app.network.api.DeviceTokensApi
import kd.a

/**
 * Builds the DeviceTokensApi implementation from the scope's Retrofit instance.
 */
val DeviceTokensApiProvider = { scope: kd.e, _: hd.a_2 ->
    scope.a(null, nd.f1_2::class, null).create(DeviceTokensApi::class.java)
}
