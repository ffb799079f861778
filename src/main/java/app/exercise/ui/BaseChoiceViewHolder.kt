/*
 * Base holder for choice rows whose two bind methods do nothing by default; a subclass overrides
 * the single-choice or grouped-choice form its adapter calls.
 */
package app.exercise.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewmodel.ExerciseChoiceViewModel

abstract class BaseChoiceViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(
    viewBinding.root
) {

    open fun bindChoices(exerciseChoices: List<ExerciseChoiceViewModel>) {
    }

    open fun bindChoice(exerciseChoice: ExerciseChoiceViewModel, smallText: Boolean) {
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
