/*
 * Posts feedback and problem reports with the user id in the path. Both return the raw Response,
 * so an HTTP error status does not fail the Single.
 */
package app.network.api

import api.request.FeedbackRequest
import api.request.ProblemRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.UUID
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface FeedbackApi {

    @POST("feedback/{user_id}")
    fun postFeedback(
        @Path("user_id") userId: UUID,
        @Body body: FeedbackRequest
    ): Single<Response<Void>>

    @POST("problems/{user_id}")
    fun postProblem(
        @Path("user_id") userId: UUID,
        @Body body: ProblemRequest
    ): Single<Response<Void>>

}
