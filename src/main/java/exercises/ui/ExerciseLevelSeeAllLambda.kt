/*
 * Wraps ExerciseLevelAdapter.onSeeAllPressed as a function object so a level row can report a
 * see-all press for its group.
 */
package exercises.ui

import app.viewmodel.ExerciseGroupViewModel

class ExerciseLevelSeeAllLambda(private val adapter: ExerciseLevelAdapter): (ExerciseGroupViewModel) -> Unit {
    override fun invoke(level: ExerciseGroupViewModel) {
        adapter.onSeeAllPressed(level)
    }
}
