/*
 * Maps a choice to its text, giving an empty string when the text is null.
 */
package app.exercise.ui

import app.viewmodel.ExerciseChoiceViewModel

object ExerciseTextSelector : (ExerciseChoiceViewModel) -> String {
    override fun invoke(choice: ExerciseChoiceViewModel): String {
        return if (choice.text == null) ""
        else choice.text!!
    }
}
