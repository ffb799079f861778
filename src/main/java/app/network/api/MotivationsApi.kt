/*
 * Fetches the motivations list with a single GET and emits it once through a Single.
 */
package app.network.api

import com.solvedor.android.network.response.MotivationsResponse
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

interface MotivationsApi {

    @GET("motivations")
    fun getMotivations(): Single<MotivationsResponse>

}
