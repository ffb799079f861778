package lesson

import ui.base.BaseView

/**
 * LessonActivity as LessonViewModel and the action button drive it: an item is done, and the next
 * one (or the summary) follows.
 */
interface LessonContract : BaseView {
    fun onItemCompleted(shouldIncrement: Boolean)
}
