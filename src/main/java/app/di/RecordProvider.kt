/*
 * A Koin definition that has the scoped Retrofit instance generate the FeedbackApi implementation;
 * the parameters holder goes unused.
 */
package app.di

import app.network.api.FeedbackApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RecordProvider {
    val instance: (Scope, ParametersHolder) -> FeedbackApi = { scope, _ ->
        (scope.get<Retrofit>(Retrofit::class)).create(FeedbackApi::class.java)
    }
}
