package app.di

import kd.a
import app.network.api.BadgesApi
import kd.Scope
import nd.Retrofit

object ItemProvider {
    /**
     * Builds the BadgesApi implementation from the scope's Retrofit instance.
     */
    val instance: (Scope, hd.a_2) -> BadgesApi = { scope, _ ->
        (scope.a(null, Retrofit::class, null) as Retrofit).create(BadgesApi::class.java)
    }
}
