package app.flashcard

import ui.base.BaseView

/**
 * The single-card screen (FlashcardFragment) as DataPresenter's callbacks see it; they cast it to
 * the fragment for its members.
 */
interface FlashcardView : BaseView
