package app.di

import app.network.api.DeviceTokensApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the DeviceTokensApi implementation from the scope's Retrofit instance.
 */
val DeviceTokensApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<retrofit2.Retrofit>(retrofit2.Retrofit::class).create(DeviceTokensApi::class.java)
}
