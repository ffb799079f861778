/*
 * Navigation action from the deck card screen to the card summary screen that carries the
 * FlashcardDeck as its only argument.
 */
package app.flashcard4

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import java.io.Serializable

data class FlashcardDeckToCardSummaryDirections(
    val flashcardDeck: FlashcardDeck
) : NavDirections {
    @IdRes
    override fun getActionId() = R.id.action_flashcardDeckCardFragment_to_CardSummaryFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The storage form is chosen at runtime from FlashcardDeck's type, trying Parcelable
            // before Serializable.
            if (Parcelable::class.java.isAssignableFrom(FlashcardDeck::class.java)) {
                // The destination must read the deck under this same "flashcardDeck" key.
                result.putParcelable("flashcardDeck", flashcardDeck as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FlashcardDeck::class.java)) {
                result.putSerializable("flashcardDeck", flashcardDeck as Serializable)
            } else {
                // Thrown when the deck type implements neither interface, so navigation cannot
                // build its arguments.
                throw UnsupportedOperationException("${FlashcardDeck::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionFlashcardDeckCardFragmentToCardSummaryFragment(flashcardDeck=$flashcardDeck)"
}
