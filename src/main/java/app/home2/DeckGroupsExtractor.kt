/*
 * Maps a flashcard deck groups response to its entities, typed as Any for Rx chains.
 */
package app.home2

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import io.reactivex.rxjava3.functions.Function

object DeckGroupsExtractor : Function<FlashcardDeckGroupsResponse, Any> {
    override fun apply(t: FlashcardDeckGroupsResponse): Any {
        return t.entities
    }
}
