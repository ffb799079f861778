package app.di

import nd.b
import kd.a
import app.network.api.LessonsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Needs Retrofit registered in the scope; hands it the LessonsApi Java class.
 */
val ApiTwoProvider: Function2<Scope, ParametersHolder, LessonsApi>
    get() =
        { scope, _ -> scope.a<Retrofit>(null, Retrofit::class, null).b(LessonsApi::class.java) }
