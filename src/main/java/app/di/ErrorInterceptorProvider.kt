package app.di

import kd.a
import network.ErrorCodeInterceptor

/**
 * Resolving Gson first means this provider fails without a Gson binding.
 */
val ErrorInterceptorProvider = { scope: kd.e, _: hd.a_2 ->
    // Gson is resolved but not passed on to the interceptor
    scope.a(null, ja.m_2::class, null) as ja.m_2
    ErrorCodeInterceptor()
}
