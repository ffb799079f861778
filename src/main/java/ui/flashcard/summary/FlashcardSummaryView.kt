package ui.flashcard.summary

import ui.base.BaseView

/**
 * The card-session summary (FlashcardDeckCardSummaryFragment) as FlashcardSummaryPresenter and its
 * consumers see it; they cast it to the fragment for its members.
 */
interface FlashcardSummaryView : BaseView
