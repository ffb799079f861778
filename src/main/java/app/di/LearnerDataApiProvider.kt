package app.di

import app.network.api.LearnerDataApi
import kd.a

/**
 * Builds the LearnerDataApi implementation from the scope's Retrofit instance.
 */
val LearnerDataApiProvider = { scope: kd.e, _: hd.a_2 ->
    scope.a(null, nd.f1_2::class, null).create(LearnerDataApi::class.java)
}
