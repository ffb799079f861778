/*
 * A Koin definition that creates a BadgesApi from the scope's Retrofit instance; parameters are
 * ignored.
 */
package app.di

import app.network.api.BadgesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ItemProvider {
    val instance: (Scope, ParametersHolder) -> BadgesApi = { scope, _ ->
        (scope.get<Retrofit>(Retrofit::class)).create(BadgesApi::class.java)
    }
}
