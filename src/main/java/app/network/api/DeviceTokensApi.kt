package app.network.api

import api.request.DeviceTokensRequest
import fb.s_2
import nd.d1_2
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceTokensApi {

    /**
     * Relative path, resolved against the Retrofit base URL of the client.
     */
    @POST("device-tokens")
    fun registerDeviceTokens(@Body body: DeviceTokensRequest): s_2<d1_2<Void>>

}
