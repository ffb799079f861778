/*
 * Updates the lesson screen during loading, with the code given at construction choosing the
 * state. Code 0 shows the loading spinner. Any other code treats the received value as a Throwable
 * and shows the error panel. Views are left untouched when the presenter has no view.
 */
package lesson

import com.solvedor.android.ui.lessons.lesson.LessonActivity
import views.ViewUtils
import app.exercise.ui.ExerciseViewUtils
import io.reactivex.rxjava3.functions.Consumer

class LessonLoadConsumer(
    val viewModel: LessonViewModel,
    val `action`: Int
) : Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(e: Any) {
        when (this.`action`) {
            // Loading state: spinner shown, fragment container hidden.
            ACTION_SUCCESS -> {
                val view = viewModel.view
                if (view != null) {
                    val dLesson: LessonActivity = view as LessonActivity
                    ViewUtils.show(dLesson.binding.loading.pbLoading)
                    ViewUtils.hide(dLesson.binding.fcvFragments)
                    ExerciseViewUtils.hideSeparator(dLesson.binding.errorBinding.root, "getRoot(...)")
                }
            }
            else -> {
                // The cast fails for any non-Throwable value, so only error callbacks may use
                // codes other than 0.
                val throwable = e as Throwable
                val view = viewModel.view
                if (view != null) {
                    val dLesson: LessonActivity = view as LessonActivity
                    ViewUtils.hide(dLesson.binding.loading.pbLoading)
                    val binding = dLesson.binding.errorBinding
                    ViewUtils.hide(dLesson.binding.fcvFragments)
                    ViewUtils.show(binding.root)
                }
                throwable.message
            }
        }
    }

    companion object {
        private const val ACTION_SUCCESS: Int = 0
    }
}
