/*
 * A Koin definition that turns the scope's Retrofit instance into an ExerciseApi implementation;
 * parameters are unused.
 */
package app.di

import app.network.api.ExerciseApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DeckProvider {
    val instance: (Scope, ParametersHolder) -> ExerciseApi = { scope, _ ->
        (scope.get<Retrofit>(Retrofit::class)).create(ExerciseApi::class.java)
    }
}
