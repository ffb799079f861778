package app.network.api

import api.request.DailyGoalsRequest
import api.request.LanguageKnowledgeRequest
import api.request.SubmittedMotivationsRequest
import nd.d1_2
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single

interface LearnerDataApi {

    /**
     * Each of these posts returns no body; callers read only the status.
     */
    @POST("daily-goals")
    fun postDailyGoals(@Body body: DailyGoalsRequest): Single<d1_2<Void>>

    @POST("submitted-motivations")
    fun postSubmittedMotivations(@Body body: SubmittedMotivationsRequest): Single<d1_2<Void>>

    @POST("language-knowledge")
    fun postLanguageKnowledge(@Body body: LanguageKnowledgeRequest): Single<d1_2<Void>>

}
