/*
 * Registers device tokens with the server. The Response<Void> result leaves the HTTP status for
 * the caller to check.
 */
package app.network.api

import api.request.DeviceTokensRequest
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface DeviceTokensApi {

    @POST("device-tokens")
    fun registerDeviceTokens(@Body body: DeviceTokensRequest): Single<Response<Void>>

}
