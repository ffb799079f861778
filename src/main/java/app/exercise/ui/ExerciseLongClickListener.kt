/*
 * On long press, toggles the choice's flipped flag and has the holder swap text and picture
 * visibility, consuming the event.
 */
package app.exercise.ui

import android.view.View
import app.viewmodel.ExerciseChoiceViewModel

class ExerciseLongClickListener(val exercise: ExerciseChoiceViewModel,val holder: MultiStyleExerciseViewHolder):
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val exerciseChoice = exercise
        val holder = holder
        exerciseChoice.isFlipped = !exerciseChoice.isFlipped
        holder.updateVisibility(exerciseChoice)
        return true
    }
}
