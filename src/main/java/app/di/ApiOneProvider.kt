package app.di

import nd.b
import kd.a
import app.network.api.LanguagesApi
import nd.f1_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs f1_2 registered in the scope; hands it the LanguagesApi Java class.
 */
val ApiOneProvider: Function2<Scope, ParametersHolder, LanguagesApi>
    get() =
        { scope, _ -> scope.a<f1_2>(null, f1_2::class, null).b(LanguagesApi::class.java) }
