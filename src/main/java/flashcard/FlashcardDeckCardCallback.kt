package flashcard

import ui.base.BaseView

/**
 * The card stack screen (FlashcardDeckCardFragment) as the swipe callback reaches it.
 */
interface FlashcardDeckCardCallback : BaseView {
    /** Called once the last card of the session has been swiped away. */
    fun deckFinished()
}
