package app.network.api

import com.solvedor.android.network.response.MotivationsResponse
import fb.s_2
import retrofit2.http.GET

interface MotivationsApi {

    /**
     * Takes no parameters; the same list comes back for every caller.
     */
    @GET("motivations")
    fun getMotivations(): s_2<MotivationsResponse>

}
