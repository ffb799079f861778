package flashcarddeck

import android.view.View
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment

/**
 * Starts a practice from one of the deck's section cards: index 0 (choice) and 1 (connect items)
 * hand their exercises to the exercise screen, 2 the cards to the swipe screen. The items are
 * stored first; FlashcardDeckClickAction then opens the screen. A deck without cards, or a section
 * without items, starts nothing.
 */
internal class SectionClickListener(
    private val items: List<Any>,
    private val fragment: FlashcardDeckFragment,
    private val flashcards: List<Flashcard>,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (flashcards.isEmpty() || items.isEmpty()) return
        fragment.getPresenter().saveExercises(items, if (index == 2) 1 else 0)
    }
}
