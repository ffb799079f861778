/*
 * Retrofit endpoints for a single user: the profile, creating and deleting the account, the user's
 * own flashcard decks and cards, submitted progress for flashcards, lessons and exercises, badges,
 * gamification metrics, devices, subscriptions and the notification language. Each user-scoped
 * call writes the UUID into the {user_id} path segment through its toString form. A call typed
 * Single<Response<...>> emits for any HTTP status, so the caller must check isSuccessful. A call
 * typed with a bare model fails the Single on a non-2xx status. The interface keeps no state, and
 * each Single is cold, so its request runs only when subscribed.
 */
package app.network.api

import api.request.EarnBadgeRequest
import api.request.FlashcardDeckRequest
import api.request.FlashcardRequest
import api.request.GamificationMetricRequest
import api.request.RegisterRequest
import api.request.SendDeviceIdRequest
import api.request.SubmitExercisesRequest
import api.request.SubmitFlashcardDecksRequest
import api.request.SubmitFlashcardsBatchRequest
import api.request.SubmitLessonsRequest
import api.request.SubscriptionRequest
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.Language
import com.solvedor.android.network.response.EarnedBadgesResponse
import com.solvedor.android.network.response.EmptyResponse
import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.FlashcardDecksResponse
import com.solvedor.android.network.response.FlashcardResponse
import com.solvedor.android.network.response.RegisterResponse
import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import com.solvedor.android.network.response.SubmittedFlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDecksResponse
import com.solvedor.android.network.response.SubmittedFlashcardsResponse
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import com.solvedor.android.network.response.SubscriptionsResponse
import com.solvedor.android.network.response.UserResponse
import api.response.GamificationMetricsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface UsersApi {

    /**
     * The result is the bare UserResponse, so a missing user or any other error status fails the
     * Single instead of emitting.
     */
    @GET("users/{user_id}")
    fun getUser(@Path("user_id") userId: UUID): Single<UserResponse>

    @GET("users/{user_id}/submitted-exercise-sets")
    fun getSubmittedExerciseSets(@Path("user_id") userId: UUID): Single<SubmittedExerciseSetResponse>

    /**
     * This is the only call in the interface with no {user_id} segment in its path.
     */
    @POST("users")
    fun registerUser(@Body body: RegisterRequest): Single<RegisterResponse>

    /**
     * The body is Void, so only the response status reports whether the deletion worked.
     */
    @DELETE("users/{user_id}")
    fun deleteUser(@Path("user_id") userId: UUID): Single<Response<Void>>

    /**
     * The literal my-list segment selects the user's deck list, not one deck by id.
     */
    @GET("users/{user_id}/flashcard-decks/my-list")
    fun getMyFlashcardDecks(@Path("user_id") userId: UUID): Single<FlashcardDecksResponse>

    /**
     * Emits the deck parsed from the reply body, not the request object that was sent.
     */
    @POST("users/{user_id}/flashcard-decks")
    fun createFlashcardDeck(
        @Path("user_id") userId: UUID,
        @Body body: FlashcardDeckRequest
    ): Single<FlashcardDeck>

    /**
     * The deck id for the path is passed separately and is not read from the FlashcardDeck sent as
     * the body.
     */
    @PUT("users/{user_id}/flashcard-decks/{flashcard_deck_id}")
    fun updateFlashcardDeck(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID,
        @Body flashcardDeck: FlashcardDeck
    ): Single<FlashcardDeck>

    /**
     * Because the result is wrapped in Response<Void>, an error status such as 404 reaches the
     * caller instead of failing the Single.
     */
    @DELETE("users/{user_id}/flashcard-decks/{flashcard_deck_id}")
    fun deleteFlashcardDeck(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID
    ): Single<Response<Void>>

    /**
     * Creates a card from a FlashcardRequest, while updateFlashcard below sends a whole Flashcard
     * model.
     */
    @POST("users/{user_id}/flashcard-decks/{flashcard_deck_id}/flashcards")
    fun createFlashcard(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID,
        @Body flashcardRequest: FlashcardRequest
    ): Single<Flashcard>

    /**
     * All three ids go into the path. The body is the full Flashcard, which the call emits back as
     * parsed from the reply.
     */
    @PUT("users/{user_id}/flashcard-decks/{flashcard_deck_id}/flashcards/{flashcard_id}")
    fun updateFlashcard(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID,
        @Path("flashcard_id") flashcardId: UUID,
        @Body flashcard: Flashcard
    ): Single<Flashcard>

    /**
     * As with deleting a deck, only the status of the Response<Void> shows the outcome.
     */
    @DELETE("users/{user_id}/flashcard-decks/{flashcard_deck_id}/flashcards/{flashcard_id}")
    fun deleteFlashcard(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID,
        @Path("flashcard_id") flashcardId: UUID
    ): Single<Response<Void>>

    /**
     * Shares its path with getCompletedSubmittedFlashcardDecks below. The two differ only in their
     * query parameters: is_reset here, and is_completed with limit there.
     */
    @GET("users/{user_id}/submitted-flashcard-decks")
    fun getSubmittedFlashcardDecks(
        @Path("user_id") userId: UUID,
        @Query("flashcard_deck_id") flashcardDeckId: UUID,
        @Query("is_reset") isReset: Boolean
    ): Single<SubmittedFlashcardDecksResponse>

    /**
     * The reply body is kept unread in Response<ResponseBody>, so the caller decides whether to
     * read or close it.
     */
    @POST("users/{user_id}/submitted-flashcard-decks")
    fun submitFlashcardDecks(
        @Path("user_id") userId: UUID,
        @Body submitFlashcardDecksRequest: SubmitFlashcardDecksRequest
    ): Single<Response<ResponseBody>>

    /**
     * Sends one SubmittedFlashcardDeck as the PUT body, with the deck id in the path.
     */
    @PUT("users/{user_id}/submitted-flashcard-decks/{flashcard_deck_id}")
    fun updateSubmittedFlashcardDeck(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") flashcardDeckId: UUID,
        @Body submittedFlashcardDeck: SubmittedFlashcardDeck
    ): Single<Response<ResponseBody>>

    /**
     * Limits the user's submitted flashcards to one deck and passes is_reset through as a query
     * flag.
     */
    @GET("users/{user_id}/submitted-flashcards")
    fun getSubmittedFlashcards(
        @Path("user_id") userId: UUID,
        @Query("flashcard_deck_id") flashcardDeckId: UUID,
        @Query("is_reset") isReset: Boolean
    ): Single<SubmittedFlashcardsResponse>

    /**
     * Sends many card results in one request to the batch endpoint instead of one call per card.
     */
    @POST("users/{user_id}/submitted-flashcards/batch")
    fun submitFlashcardsBatch(
        @Path("user_id") userId: UUID,
        @Body body: SubmitFlashcardsBatchRequest
    ): Single<Response<ResponseBody>>

    /**
     * Same path as getSubmittedFlashcardDecks, filtered by is_completed and capped by limit.
     */
    @GET("users/{user_id}/submitted-flashcard-decks")
    fun getCompletedSubmittedFlashcardDecks(
        @Path("user_id") userId: UUID,
        @Query("flashcard_deck_id") flashcardDeckId: UUID,
        @Query("is_completed") isCompleted: Boolean,
        @Query("limit") limit: Int
    ): Single<SubmittedFlashcardDecksResponse>

    /**
     * Uses the same embed=items query as FlashcardApi.getFlashcards, but reads from the user's own
     * deck tree.
     */
    @GET("users/{user_id}/flashcard-decks/{flashcard_deck_id}/flashcards?embed=items")
    fun getUserFlashcards(
        @Path("user_id") userId: UUID,
        @Path("flashcard_deck_id") deckId: UUID
    ): Single<FlashcardResponse>

    /**
     * Like the other submissions here, this returns Response<ResponseBody>, so an error status
     * emits instead of failing.
     */
    @POST("users/{user_id}/submitted-lessons")
    fun submitLessons(
        @Path("user_id") userId: UUID,
        @Body submitLessonsRequest: SubmitLessonsRequest
    ): Single<Response<ResponseBody>>

    /**
     * The exercise results go in the body, and the raw Response is handed back unread.
     */
    @POST("users/{user_id}/submitted-exercises")
    fun submitExercises(
        @Path("user_id") userId: UUID,
        @Body submitExercisesRequest: SubmitExercisesRequest
    ): Single<Response<ResponseBody>>

    /**
     * When langLocaleKey is null, in_lang_locale is left out of the URL, because Retrofit drops
     * null query values.
     */
    @GET("users/{user_id}/submitted-lessons/keys")
    fun getSubmittedLessonsKeys(@Path("user_id") userId: UUID,
                                @Query("level") level: String,
                                @Query("in_lang_symbol") langShortKey: String,
                                @Query("in_lang_locale") langLocaleKey: String?): Single<SubmittedLessonsKeysResponse>

    /**
     * Requests the same embed=choices,solutions as ExerciseApi.getExercises, keyed by a language
     * pair instead of a set id.
     */
    @GET("users/{user_id}/exercise-sets/recommended?embed=choices,solutions")
    fun getRecommendedExerciseSets(
        @Path("user_id") userId: UUID,
        @Query("in_lang_symbol") inLangShortKey: String,
        @Query("out_lang_symbol") outLangShortKey: String,
    ): Single<ExerciseSetsResponse>

    /**
     * Returns at most limit earned badges. An error status fails the Single, because the result is
     * a bare model.
     */
    @GET("users/{user_id}/earned-badges")
    fun getEarnedBadges(
        @Path("user_id") userId: UUID,
        @Query("limit") limit: Int,
    ): Single<EarnedBadgesResponse>

    /**
     * Records an earned badge. The status of the Response must be checked to know it was accepted.
     */
    @POST("users/{user_id}/earned-badges")
    fun earnBadge(
        @Path("user_id") userId: UUID,
        @Body body: EarnBadgeRequest,
    ): Single<Response<ResponseBody>>

    /**
     * Posts one gamification metric, and the reply body is left unread for the caller.
     */
    @POST("users/{user_id}/gamification-metrics")
    fun createGamificationMetric(
        @Path("user_id") userId: UUID,
        @Body body: GamificationMetricRequest,
    ): Single<Response<ResponseBody>>

    /**
     * The latest/ segment selects the most recent metrics, not a list by id.
     */
    @GET("users/{user_id}/gamification-metrics/latest")
    fun getLatestGamificationMetrics(
        @Path("user_id") userId: UUID
    ): Single<GamificationMetricsResponse>

    /**
     * Registers a device id under the user, separate from DeviceTokensApi, which posts tokens
     * without a user id.
     */
    @POST("users/{user_id}/devices")
    fun registerDevice(
        @Path("user_id") userId: UUID,
        @Body body: SendDeviceIdRequest
    ): Single<Response<ResponseBody>>

    /**
     * The result is a bare model, so any non-2xx status fails the Single.
     */
    @GET("users/{user_id}/subscriptions/latest")
    fun getLatestSubscriptions(
        @Path("user_id") userId: UUID
    ): Single<SubscriptionsResponse>

    /**
     * Unlike most POSTs here, the reply is parsed into EmptyResponse, so an error status or an
     * unparsable body fails the Single.
     */
    @POST("users/{user_id}/subscriptions")
    fun createSubscription(
        @Path("user_id") userId: UUID,
        @Body body: SubscriptionRequest
    ): Single<EmptyResponse>

    /**
     * Sends a whole Language model as the PUT body, and the raw Response is returned for a status
     * check.
     */
    @PUT("users/{user_id}/notifications-language")
    fun setNotificationsLanguage(
        @Path("user_id") userId: UUID,
        @Body body: Language
    ): Single<Response<ResponseBody>>

}
