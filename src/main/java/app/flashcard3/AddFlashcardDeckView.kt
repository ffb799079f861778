package app.flashcard3

import com.solvedor.android.data.model.FlashcardDeck
import ui.base.BaseView

/**
 * The add/edit deck screen (AddFlashcardDeckActivity) as AddFlashcardDeckViewModel drives it.
 */
interface AddFlashcardDeckView : BaseView {
    fun showLoading()

    fun hideLoading()

    fun showError()

    /** Ends the screen with the saved deck, or with null when an edit changed nothing. */
    fun finishWithResult(deck: FlashcardDeck?)
}
