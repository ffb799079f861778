/*
 * Selects the clicked choice group, unchecks every other section of the adapter, redraws the list
 * and passes the group to the adapter's onItemPressed callback.
 */
package app.exercise.ui

import android.view.View
import app.viewmodel.ExerciseChoiceViewModel

class ChoiceClickListener(
    val exerciseChoices: List<ExerciseChoiceViewModel>,
    val adapter: GroupedChoiceAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Clicking a group whose first choice is already checked does nothing; an empty group
        // skips the flip but still clears the other groups and is reported.
        if (exerciseChoices.isEmpty() || !exerciseChoices[0].isChecked) {
            exerciseChoices.forEach { choiceModel ->
                choiceModel.isChecked = !choiceModel.isChecked
            }

            // Only one group may stay selected
            adapter.sections.entries.forEach { entry ->
                if (entry.key != position) {
                    entry.value.forEach { choiceModel ->
                        choiceModel.isChecked = false
                    }
                }
            }

            adapter.notifyDataSetChanged()

            adapter.onItemPressed(exerciseChoices)
        }
    }
}
