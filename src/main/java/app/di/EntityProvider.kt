/*
 * A Koin definition that asks the scoped Retrofit instance to create the FlashcardApi interface,
 * ignoring any given parameters.
 */
package app.di

import app.network.api.FlashcardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object EntityProvider {
    val instance: (Scope, ParametersHolder) -> FlashcardApi = { scope, _ ->
        (scope.get<Retrofit>(Retrofit::class)).create(FlashcardApi::class.java)
    }
}
