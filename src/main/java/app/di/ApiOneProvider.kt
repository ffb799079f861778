package app.di

import app.network.api.LanguagesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Needs Retrofit registered in the scope; hands it the LanguagesApi Java class.
 */
val ApiOneProvider: Function2<Scope, ParametersHolder, LanguagesApi>
    get() =
        { scope, _ -> scope.get<Retrofit>(Retrofit::class).create(LanguagesApi::class.java) }
