/*
 * Builds the Intent that opens AddFlashcardActivity, always with the deck id and localized symbol
 * extras.
 */
package addflashcard.ui

import android.content.Context
import android.content.Intent
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import java.util.UUID

object FlashcardIntents {
    @JvmStatic
    fun createIntent(context: Context, flashcard: Flashcard?, flashcardDeckId: UUID, outLocalizedSymbol: String?): Intent = Intent(context, AddFlashcardActivity::class.java).apply {
        // A null flashcard leaves the extra out entirely.
        if (flashcard != null)
            putExtra("extra-flashcard", flashcard)
        putExtra("extra-flashcard-deck-out-localized-symbol", outLocalizedSymbol)
        putExtra("extra-flashcard-deck-id", flashcardDeckId)
    }
}
