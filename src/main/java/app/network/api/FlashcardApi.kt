/*
 * Retrofit endpoints that read flashcard decks by group and language key, read the flashcards of
 * one deck, and list the deck groups.
 */
package app.network.api

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import com.solvedor.android.network.response.FlashcardDecksResponse
import com.solvedor.android.network.response.FlashcardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID
import io.reactivex.rxjava3.core.Single

interface FlashcardApi {

    @GET("flashcard-decks")
    fun getFlashcardDecks(
        @Query("group") type: String,
        @Query("lang_composite_key") langKey: String
    ): Single<FlashcardDecksResponse>

    /**
     * The embed=items query is fixed in the path, and the deck UUID is written into the path
     * through its toString form.
     */
    @GET("flashcard-decks/{flashcard_deck_id}/flashcards?embed=items")
    fun getFlashcards(
        @Path("flashcard_deck_id") flashcardDeckId: UUID
    ): Single<FlashcardResponse>

    @GET("flashcard-deck-groups")
    fun getFlashcardDeckGroups(): Single<FlashcardDeckGroupsResponse>

}
