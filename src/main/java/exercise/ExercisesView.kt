package exercise

import ui.base.BaseView

/**
 * The screen ExercisesViewModel reports to: ExercisesActivity.
 */
interface ExercisesView : BaseView
