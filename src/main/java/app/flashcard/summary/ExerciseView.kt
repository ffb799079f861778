package app.flashcard.summary

import ui.base.BaseView

/**
 * The screen SummaryViewModel reports to: SummaryFragment.
 */
interface ExerciseView : BaseView
