package app.di

import app.network.api.LessonsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Needs Retrofit registered in the scope; hands it the LessonsApi Java class.
 */
val ApiTwoProvider: Function2<Scope, ParametersHolder, LessonsApi>
    get() =
        { scope, _ -> scope.get<Retrofit>(Retrofit::class).create(LessonsApi::class.java) }
