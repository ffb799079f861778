package app.di

import kd.a
import app.network.api.ExerciseApi
import kd.Scope
import nd.Retrofit

object DeckProvider {
    /**
     * Builds the ExerciseApi implementation from the scope's Retrofit instance.
     */
    val instance: (Scope, hd.a_2) -> ExerciseApi = { scope, _ ->
        (scope.a(null, Retrofit::class, null) as Retrofit).create(ExerciseApi::class.java)
    }
}
