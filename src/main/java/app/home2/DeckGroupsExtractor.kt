package app.home2

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse

object DeckGroupsExtractor : ib.d_2<FlashcardDeckGroupsResponse, Any> {
    /**
     * Returns the response's entities as they are, with no filtering.
     */
    override fun apply(t: FlashcardDeckGroupsResponse): Any {
        return t.entities
    }
}
