/*
 * Presenter that loads a lesson's items for the current composite language key and passes the
 * results to the lesson screen. Subscribing shows loading, success builds the step list, and an
 * error shows the error panel. The subscription is added to the presenter's disposables.
 */
package lesson

import app.badges.LanguageManager
import app.network.api.LessonsApi
import disposable.DisposableUtils
import rx.RxUtils
import ui.base.BasePresenter
import java.util.UUID

class LessonViewModel(val lessonService: LessonsApi, val languageManager: LanguageManager) :
    BasePresenter() {
    fun loadLesson(lessonId: UUID) {
        val languageKey = languageManager.getCompositeLanguageKey(null)
        val scheduled = RxUtils.applySchedulers(
            this.lessonService.getLessonItems(
                lessonId,
                languageKey
            )
        )
        // Show loading state on subscribe
        val single = scheduled.doOnSubscribe(LessonLoadConsumer(this, LESSON_ITEMS_LOAD))
        // Code 1 routes errors to the error branch of LessonLoadConsumer.
        val observer = single.subscribe(
            LessonItemsResponseConsumer(this),
            LessonLoadConsumer(this, LESSON_ITEM_ERROR)
        )
        DisposableUtils.addTo(observer, disposables)
    }

    companion object {
        private const val LESSON_ITEMS_LOAD: Int = 0
        private const val LESSON_ITEM_ERROR: Int = 1
    }
}
