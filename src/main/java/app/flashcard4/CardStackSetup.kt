/*
 * Prepares the deck RecyclerView by setting item animation durations, resetting every card to its
 * front side with the INIT background, and installing a SwipeAdapter on the fragment.
 */
package app.flashcard4

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.flashcard.swipe.SwipeAdapter
import app.viewmodel.BackgroundType
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment

class CardStackSetup(val fragment: FlashcardDeckCardFragment) : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        view.itemAnimator = DefaultItemAnimator().apply {
            // DefaultItemAnimator durations are in milliseconds, so removals animate twice as long
            // as insertions.
            addDuration = 100
            removeDuration = 200
        }

        fragment.cards.forEach { flashcard: FlashcardViewModel ->
            flashcard.isFrontActive = true
            flashcard.backgroundType = BackgroundType.INIT
        }

        // Only the first five cards, or fewer if the deck is shorter, start in the adapter, held
        // in a new mutable list separate from fragment.cards.
        val initialCards = fragment.cards.take(5).toMutableList()

        fragment.swipeAdapter = SwipeAdapter().apply {
            cards = initialCards
        }

        view.adapter = fragment.swipeAdapter
    }
}
