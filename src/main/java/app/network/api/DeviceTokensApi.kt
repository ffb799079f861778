package app.network.api

import api.request.DeviceTokensRequest
import nd.d1_2
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single

interface DeviceTokensApi {

    /**
     * Relative path, resolved against the Retrofit base URL of the client.
     */
    @POST("device-tokens")
    fun registerDeviceTokens(@Body body: DeviceTokensRequest): Single<d1_2<Void>>

}
