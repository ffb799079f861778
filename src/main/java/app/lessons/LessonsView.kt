package app.lessons

import ui.base.BaseView

/**
 * The lesson roadmap as LessonsPresenter and its consumers see it.
 */
interface LessonsView : BaseView {
    /** Forgets every level's lessons and progress and loads the current level again. */
    fun resetProgress()

    /** Called with true when the screen should show fresh data again. */
    fun onSelectedChanged(selected: Boolean)
}
