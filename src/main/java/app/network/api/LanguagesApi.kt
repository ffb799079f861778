package app.network.api

import com.solvedor.android.network.response.LanguagesResponse
import fb.s_2
import retrofit2.http.GET

interface LanguagesApi {

    /**
     * The leading slash resolves from the host root and drops any base URL path.
     */
    @GET("/v1.0/languages")
    fun getLanguages(): s_2<LanguagesResponse>

}
