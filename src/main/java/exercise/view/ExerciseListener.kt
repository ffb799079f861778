package exercise.view

import exercise.ExercisesView

/**
 * ExercisesActivity as its action button drives it: an exercise is done, and the next one (or the
 * summary) follows.
 */
interface ExerciseListener : ExercisesView {
    fun onExerciseFinished(correct: Boolean)
}
