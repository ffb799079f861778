package app.di

import nd.b
import kd.a
import app.network.api.LanguagesApi
import hd.a_2
import kd.e
import nd.f1_2

/**
 * Needs f1_2 registered in the scope; hands it the LanguagesApi Java class.
 */
val ApiOneProvider: Function2<e, a_2, LanguagesApi>
    get() =
        { scope, _ -> scope.a<f1_2>(null, f1_2::class, null).b(LanguagesApi::class.java) }
