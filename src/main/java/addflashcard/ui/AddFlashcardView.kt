package addflashcard.ui

import ui.base.BaseView

/**
 * The add/edit flashcard screen (AddFlashcardActivity) as FlashcardRepository's callbacks see it;
 * they cast it to the activity for its members.
 */
interface AddFlashcardView : BaseView
