/*
 * Posts a learner's daily goals, submitted motivations and language knowledge, one request for
 * each. Each Response<Void> result throws away the body and leaves the status check to the caller.
 */
package app.network.api

import api.request.DailyGoalsRequest
import api.request.LanguageKnowledgeRequest
import api.request.SubmittedMotivationsRequest
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface LearnerDataApi {

    @POST("daily-goals")
    fun postDailyGoals(@Body body: DailyGoalsRequest): Single<Response<Void>>

    @POST("submitted-motivations")
    fun postSubmittedMotivations(@Body body: SubmittedMotivationsRequest): Single<Response<Void>>

    @POST("language-knowledge")
    fun postLanguageKnowledge(@Body body: LanguageKnowledgeRequest): Single<Response<Void>>

}
