package app.di

import kd.a
import app.network.api.FlashcardApi
import kd.Scope
import nd.Retrofit

object EntityProvider {
    /**
     * Builds the FlashcardApi implementation from the scope's Retrofit instance.
     */
    val instance: (Scope, hd.a_2) -> FlashcardApi = { scope, _ ->
        (scope.a(null, Retrofit::class, null) as Retrofit).create(FlashcardApi::class.java)
    }
}
