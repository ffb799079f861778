/*
 * Turns ExerciseLevelAdapter.onItemPressed into a function object a level row can call with a
 * pressed exercise.
 */
package exercises.ui

import app.viewmodel.ExerciseChapterViewModel

class ExerciseItemClickLambda(private val adapter: ExerciseLevelAdapter): (ExerciseChapterViewModel) -> Unit {
    override fun invoke(cvm: ExerciseChapterViewModel) {
        adapter.onItemPressed(cvm)
    }
}
