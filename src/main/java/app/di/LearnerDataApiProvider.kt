package app.di

import app.network.api.LearnerDataApi
import kd.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the LearnerDataApi implementation from the scope's Retrofit instance.
 */
val LearnerDataApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.a(null, retrofit2.Retrofit::class, null).create(LearnerDataApi::class.java)
}
