package app.di

import app.network.api.LearnerDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the LearnerDataApi implementation from the scope's Retrofit instance.
 */
val LearnerDataApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<retrofit2.Retrofit>(retrofit2.Retrofit::class).create(LearnerDataApi::class.java)
}
