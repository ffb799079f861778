/*
 * Turns any error into an empty deck list and ignores the throwable, so a failed source yields no
 * decks.
 */
package app.vocabulary

import com.solvedor.android.data.model.FlashcardDeck
import io.reactivex.rxjava3.functions.Function
class EmptyListOnError : Function<Throwable, List<FlashcardDeck>> {
    override fun apply(error: Throwable): List<FlashcardDeck> {
        return listOf()
    }
}
