/*
 * Fetches languages. The leading slash makes this path ignore any path segment in the base URL.
 */
package app.network.api

import com.solvedor.android.network.response.LanguagesResponse
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

interface LanguagesApi {

    @GET("/v1.0/languages")
    fun getLanguages(): Single<LanguagesResponse>

}
