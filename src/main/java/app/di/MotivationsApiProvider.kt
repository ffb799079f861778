package app.di

import app.network.api.MotivationsApi
import kd.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the MotivationsApi implementation from the scope's Retrofit instance.
 */
val MotivationsApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.a(null, retrofit2.Retrofit::class, null).create(MotivationsApi::class.java)
}
