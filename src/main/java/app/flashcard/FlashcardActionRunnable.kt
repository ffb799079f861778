/*
 * An RxJava Action that, when run, closes a flashcard screen and hands back the created or chosen
 * item, picking the branch by the action code. Each branch casts the presenter and value to its
 * own types: code 0 takes a DataPresenter and Flashcard, 2 a FlashcardDeckPresenter and
 * FlashcardDeck, 1 an AddFlashcardPresenter and Flashcard, and any other code an
 * AddFlashcardDeckViewModel and FlashcardDeck. A mismatched pair throws ClassCastException. Every
 * branch returns early when the presenter's view is null.
 */
package app.flashcard

import android.app.Activity
import android.content.Intent
import androidx.navigation.fragment.findNavController
import addflashcard.ui.FlashcardRepository as AddFlashcardPresenter
import addflashcard.ui.AddFlashcardView
import app.flashcard2.FlashcardDeckPresenter
import app.flashcard2.FlashcardDeckView
import app.flashcard3.AddFlashcardDeckView
import app.flashcard3.AddFlashcardDeckViewModel
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.flashcard.FlashcardFragment
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import ui.base.BasePresenter
import java.io.Serializable
import io.reactivex.rxjava3.functions.Action

class FlashcardActionRunnable(val presenter: BasePresenter, val value: Serializable, val action: Int) : Action {
    override fun run() {
        when (action) {
            0 -> {
                val flashcard = value as Flashcard
                // A null view means the screen is gone, so there is nothing to return a result to.
                if ((presenter as DataPresenter).view as FlashcardView? == null) return
                val id = flashcard.id
                val activity = (presenter.view as FlashcardFragment).activity
                // The fragment may be detached, in which case activity is null and nothing is
                // delivered.
                if (activity != null) {
                    val intent = Intent()
                    // The flashcard id goes under the deck-id key, so the caller reads it with
                    // that key; the deck screen below reads it from its back-stack entry.
                    intent.putExtra("extra-flashcard-deck-id", id)
                    (presenter.view as FlashcardFragment).findNavController().previousBackStackEntry?.savedStateHandle?.set("extra-flashcard-deck-id", id)
                    // The result is set before going back, so it is already attached when the
                    // activity closes.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.onBackPressed()
                }
            }
            2 -> {
                val flashcardDeck = value as FlashcardDeck
                if ((presenter as FlashcardDeckPresenter).view as FlashcardDeckView? == null) return
                val fragment = presenter.view as FlashcardDeckFragment
                // Loading is hidden before finishing, whether or not an activity is still
                // attached.
                fragment.hideLoading()
                val id = flashcardDeck.id
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    val intent = Intent()
                    intent.putExtra("extra-flashcard-deck-id", id)
                    activity.setResult(Activity.RESULT_OK, intent)
                    // Unlike code 0, this finishes the activity directly instead of going back.
                    activity.finish()
                }
            }
            // Code 1 lets the add-flashcard activity build and deliver its own result.
            1 -> {
                val flashcard = value as Flashcard
                if ((presenter as AddFlashcardPresenter).view as AddFlashcardView? == null) return
                (presenter.view as AddFlashcardActivity).finishWithResult(flashcard)
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here, so an unexpected code is treated as an
                // add-deck result.
                val deck = value as FlashcardDeck
                if ((presenter as AddFlashcardDeckViewModel).view as AddFlashcardDeckView? == null) return
                (presenter.view as AddFlashcardDeckActivity).hideLoading()
                (presenter.view as AddFlashcardDeckActivity).finishWithResult(deck)
            }
        }
    }
}
