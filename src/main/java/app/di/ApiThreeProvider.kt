package app.di

import app.network.api.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Needs Retrofit registered in the scope; hands it the AuthApi Java class.
 */
val ApiThreeProvider: Function2<Scope, ParametersHolder, AuthApi>
    get() =
        { scope, _ -> scope.get<Retrofit>(Retrofit::class).create(AuthApi::class.java) }
