package app.di

import app.network.api.MotivationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the MotivationsApi implementation from the scope's Retrofit instance.
 */
val MotivationsApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<retrofit2.Retrofit>(retrofit2.Retrofit::class).create(MotivationsApi::class.java)
}
