package exercise.view

import app.viewmodel.ExerciseChoiceViewModel

/**
 * What the exercise-set player (ExercisesActivity) offers beyond LearningBaseView: the grid of
 * expected answers under the feedback, moving on after an exercise, and the sound of a finished
 * set. The lesson player has no answers grid, so fragments reach this only through a cast.
 */
interface ExerciseListener {
    /** Shows the answers grid with the given column count, or only the verdict when correct. */
    fun showAnswers(keyboardSize: Int, answers: ArrayList<ExerciseChoiceViewModel>, isCorrect: Boolean)

    /** Moves on after an exercise, advancing the progress when it was answered correctly. */
    fun onExerciseFinished(correct: Boolean)

    fun playCompletedSound()
}
