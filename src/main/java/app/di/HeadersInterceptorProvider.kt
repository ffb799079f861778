package app.di

import network.HeaderInterceptor

/**
 * Needs nothing from the scope; HttpClientProvider resolves this interceptor by class.
 */
val HeadersInterceptorProvider = { _: kd.e, _: hd.a_2 ->
    HeaderInterceptor()
}
