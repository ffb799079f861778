package app.di

import kd.a
import app.network.api.FeedbackApi
import kd.Scope
import nd.Retrofit

object RecordProvider {
    /**
     * Builds the FeedbackApi implementation from the scope's Retrofit instance.
     */
    val instance: (Scope, hd.a_2) -> FeedbackApi = { scope, _ ->
        (scope.a(null, Retrofit::class, null) as Retrofit).create(FeedbackApi::class.java)
    }
}
