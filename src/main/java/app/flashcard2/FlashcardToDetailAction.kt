/*
 * Describes the navigation from the deck fragment to the flashcard fragment, carrying one
 * flashcard as the "flashcard" argument.
 */
package app.flashcard2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvedor.android.R
import com.solvedor.android.data.model.Flashcard
import java.io.Serializable

/**
 * Returns a [NavDirections] for the action
 * R.id.action_flashcardDeckFragment_to_flashcardFragment.
 */
public data class FlashcardToDetailAction(
    public val flashcard: Flashcard,
) : NavDirections {
  override public fun getActionId(): Int =
    R.id.action_flashcardDeckFragment_to_flashcardFragment

  override public fun getArguments(): Bundle
    {
      val result = Bundle()
      // The check runs against the Flashcard class itself, so Parcelable wins when both interfaces
      // apply. A class implementing neither makes every getArguments call throw.
      if (Parcelable::class.java.isAssignableFrom(Flashcard::class.java)) {
        result.putParcelable("flashcard", this.flashcard as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Flashcard::class.java)) {
        result.putSerializable("flashcard", this.flashcard as Serializable)
      } else {
        throw UnsupportedOperationException(Flashcard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String =
      "ActionFlashcardDeckFragmentToFlashcardFragment(flashcard=" + flashcard + ")"
}
