/*
 * An OkHttp interceptor that sends the request on unchanged and returns the response as received,
 * whatever its status code.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class ErrorCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val code = response.code
        }
        return response
    }
}
