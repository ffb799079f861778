package app.di

import okhttp3.logging.HttpLoggingInterceptor

/**
 * BODY level logs headers and full request and response bodies.
 */
val LoggingInterceptorProvider = { _: kd.e, _: hd.a_2 ->
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
}
