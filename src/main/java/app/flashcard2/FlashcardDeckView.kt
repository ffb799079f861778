package app.flashcard2

import app.viewmodel.FlashcardViewModel
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.Flashcard
import ui.base.BaseView

/**
 * The deck screen (FlashcardDeckFragment) as FlashcardDeckPresenter and its callbacks drive it.
 */
interface FlashcardDeckView : BaseView {
    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    /**
     * The deck's cards, the CHOICE and CONNECT_ITEMS exercises built from them, and the cards to
     * swipe through.
     */
    fun showFlashcards(
        flashcards: List<Flashcard>,
        choiceExercises: List<Exercise>,
        connectItemsExercises: List<Exercise>,
        flashcardViewModels: List<FlashcardViewModel>
    )

    fun showProgressBottomSheet()
}
