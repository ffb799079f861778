package app.network.api

import api.request.DailyGoalsRequest
import api.request.LanguageKnowledgeRequest
import api.request.SubmittedMotivationsRequest
import fb.s_2
import nd.d1_2
import retrofit2.http.Body
import retrofit2.http.POST

interface LearnerDataApi {

    /**
     * Each of these posts returns no body; callers read only the status.
     */
    @POST("daily-goals")
    fun postDailyGoals(@Body body: DailyGoalsRequest): s_2<d1_2<Void>>

    @POST("submitted-motivations")
    fun postSubmittedMotivations(@Body body: SubmittedMotivationsRequest): s_2<d1_2<Void>>

    @POST("language-knowledge")
    fun postLanguageKnowledge(@Body body: LanguageKnowledgeRequest): s_2<d1_2<Void>>

}
