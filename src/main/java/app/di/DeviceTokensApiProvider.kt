package app.di

import app.network.api.DeviceTokensApi
import kd.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the DeviceTokensApi implementation from the scope's Retrofit instance.
 */
val DeviceTokensApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.a(null, retrofit2.Retrofit::class, null).create(DeviceTokensApi::class.java)
}
