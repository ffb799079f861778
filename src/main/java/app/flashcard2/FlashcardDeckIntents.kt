package app.flashcard2

import android.content.Context
import android.content.Intent
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckActivity

object FlashcardDeckIntents {
    /**
     * Opens the deck screen; FlashcardDeckActivity reads the deck back from "extra-flashcard-deck"
     * and requires it.
     */
    @JvmStatic
    fun createIntent(context: Context, flashcardDeck: FlashcardDeck): Intent =
        Intent(context, FlashcardDeckActivity::class.java).putExtra("extra-flashcard-deck", flashcardDeck)
}
