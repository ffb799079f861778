package app.di

import kd.a
import app.network.api.FeedbackApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RecordProvider {
    /**
     * Builds the FeedbackApi implementation from the scope's Retrofit instance.
     */
    val instance: (Scope, ParametersHolder) -> FeedbackApi = { scope, _ ->
        (scope.a(null, Retrofit::class, null) as Retrofit).create(FeedbackApi::class.java)
    }
}
