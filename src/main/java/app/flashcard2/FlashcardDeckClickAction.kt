/*
 * Runs one of three click actions selected by the type code, each doing nothing when its view is
 * detached. Types 0 and 1 build a progress view model from the number of flashcards in the deck
 * fragment. They launch either the exercises screen or FlashcardDeckCardActivity through the
 * fragment's editLauncher. Any other type retries and redisplays a summary fragment. The target
 * must match the type, a FlashcardDeckPresenter for 0 and 1 and a SummaryViewModel otherwise, or
 * the cast throws.
 */
package app.flashcard2

import android.content.Intent
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import ui.base.BasePresenter
import app.flashcard.summary.SummaryFragment
import app.flashcard.summary.SummaryViewModel
import app.flashcard.summary.ExerciseView
import app.exercises2.ExercisesIntents
import io.reactivex.rxjava3.functions.Action

class FlashcardDeckClickAction(
        val target: BasePresenter,
        val type: Int
) : Action {
    override fun run() = when (type) {
        0 -> {
            val t = target as FlashcardDeckPresenter
            val f = t.view as FlashcardDeckView?
            when (f) {
                null -> {}
                else -> {
                    val f2 = f as FlashcardDeckFragment
                    // For example, a deck fragment holding 12 flashcards asks the presenter for
                    // progress built from 12.
                    val viewModel = f2.getPresenter().buildProgress(f2.flashcards.size)
                    val i2 = ExercisesIntents.createIntent(
                        f2.requireContext(),
                        viewModel = viewModel,
                        isFromFlashcards = true
                    )
                    f2.editLauncher.launch(i2)
                }
            }
            Unit
        }
        1 -> {
            val t = target as FlashcardDeckPresenter
            val f = t.view as FlashcardDeckView?
            when (f) {
                null -> {}
                else -> {
                    val f2 = f as FlashcardDeckFragment
                    val viewModel = f2.getPresenter().buildProgress(f2.flashcards.size)
                    val context = f2.requireContext()
                    val flashcardDeck = f2.flashcardDeck
                    val i2 = Intent(context, FlashcardDeckCardActivity::class.java).apply {
                        // These extra keys are the names the launched activity must use to read
                        // the deck and the session view model back out of its intent.
                        putExtra("extra-flashcard-deck", flashcardDeck)
                        putExtra("extra-flashcards-session-view-model", viewModel)
                    }
                    f2.editLauncher.launch(i2)
                }
            }
            Unit
        }
        else -> {
            val t = target as SummaryViewModel
            val f = t.view as ExerciseView?
            when (f) {
                null -> {}
                else -> {
                    val f2 = f as SummaryFragment
                    // The summary is retried before it is shown again.
                    f2.retry()
                    f2.showSummary()
                }
            }
            Unit
        }
    }
}
