/*
 * Forwards a pressed exercise to ExerciseChapterAdapter.onItemPressed and throws away whatever
 * value that callback returns.
 */
package exercises.ui

import app.viewmodel.ExerciseChapterViewModel

class ExerciseChapterClickLambda(private val adapter: ExerciseChapterAdapter) :
    (ExerciseChapterViewModel) -> Unit {
    override fun invoke(exercise: ExerciseChapterViewModel) {
        adapter.onItemPressed(exercise)
    }
}
