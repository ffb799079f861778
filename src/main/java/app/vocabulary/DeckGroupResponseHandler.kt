/*
 * Takes the result of an RxJava step and stores one group's enabled decks in the view model's
 * deckGroups map, keyed by that group. The kind value decides how the result is read and ordered:
 * kinds 0 and 1 expect a FlashcardDecksResponse, and any other kind expects a plain deck list.
 */
package app.vocabulary

import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.FlashcardDeckGroup
import com.solvedor.android.network.response.FlashcardDecksResponse
import io.reactivex.rxjava3.functions.Function
class DeckGroupResponseHandler(
    val viewModel: FlashcardDecksViewModel,
    val group: FlashcardDeckGroup,
    val kind: Int
) : Function<Any, Any> {
    /**
     * Returns Unit for every kind, because the map write is the only effect; a value that does not
     * match the kind fails its cast.
     */
    override fun apply(value: Any) : Any {
        when(kind) {
            0 ->  storeDecks(value as FlashcardDecksResponse)
            1 -> storeDecks(value as FlashcardDecksResponse)
            else -> {
                (value as List<FlashcardDeck>)
                    .filter { it.enabled }
                    .sortedBy { it.fixedOrder }
                    .let { value ->
                        viewModel.deckGroups[group] = value
                    }
            }
        }
        return Unit
    }

    /**
     * sortedBy is stable, so the second sort sets the final order and the first only breaks ties.
     * For decks A(fixedOrder 2, entries 5), B(1, 5) and C(3, 1), kind 0 gives C, B, A and other
     * kinds give B, A, C.
     */
    fun storeDecks(response: FlashcardDecksResponse) {
        when (kind) {
            0 -> {
                // Every entity gets the flag, including disabled ones that the filter below drops.
                response.entities.forEach { it.isGlobal = true }
                response.entities
                    .filter { it.enabled }
                    .sortedBy { it.fixedOrder }
                    .sortedBy { it.deckEntries }
                    .let { value ->
                        viewModel.deckGroups[group] = value
                    }
            }
            else -> {
                response.entities.forEach { it.isGlobal = false }
                response.entities
                    .filter { it.enabled }
                    .sortedBy { it.deckEntries }
                    .sortedBy { it.fixedOrder }
                    .let { value ->
                        viewModel.deckGroups[group] = value
                    }
            }
        }
    }
}
