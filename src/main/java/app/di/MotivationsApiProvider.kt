package app.di

import app.network.api.MotivationsApi
import kd.a

/**
 * Builds the MotivationsApi implementation from the scope's Retrofit instance.
 */
val MotivationsApiProvider = { scope: kd.e, _: hd.a_2 ->
    scope.a(null, nd.f1_2::class, null).create(MotivationsApi::class.java)
}
