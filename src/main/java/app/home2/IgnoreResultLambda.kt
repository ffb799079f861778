/*
 * A callback for exercise groups that ignores its argument and does nothing.
 */
package app.home2

import app.viewmodel.ExerciseGroupViewModel

object IgnoreResultLambda : (ExerciseGroupViewModel) -> Unit {
    override fun invoke(it: ExerciseGroupViewModel) {}
}
