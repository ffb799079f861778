package exercise.view

import app.viewmodel.ExerciseChoiceViewModel
import exercise.ExercisesView

/**
 * What the exercise-set player (ExercisesActivity) offers beyond LearningBaseView: the grid of
 * expected answers under the feedback, and moving on after an exercise (the next one, or the
 * summary). The lesson player has no answers grid, so fragments reach this only through a cast.
 */
interface ExerciseListener : ExercisesView {
    /** Shows the answers grid with the given column count, or only the verdict when correct. */
    fun showAnswers(keyboardSize: Int, answers: ArrayList<ExerciseChoiceViewModel>, isCorrect: Boolean)

    /** Moves on after an exercise, advancing the progress when it was answered correctly. */
    fun onExerciseFinished(correct: Boolean)
}
