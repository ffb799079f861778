package app.vocabulary

import com.solvedor.android.data.model.FlashcardDeck
import ib.d_2

/**
 * Replaces any error with an empty list and drops the error itself.
 */
class EmptyListOnError : d_2<Throwable, List<FlashcardDeck>> {
    override fun apply(error: Throwable): List<FlashcardDeck> {
        return listOf()
    }
}
