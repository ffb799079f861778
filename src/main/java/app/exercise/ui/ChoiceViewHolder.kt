/*
 * Binds a choice group into one card: the choice texts are joined into its title, the background
 * shows whether the group is checked and how it was graded, and an ic_check or ic_close icon marks
 * a graded group.
 */
package app.exercise.ui

import app.databinding.MessageDialogBinding
import android.widget.ImageView
import android.widget.TextView
import extensions.hide
import extensions.resolveAttrColor
import extensions.show
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class ChoiceViewHolder(val binding: MessageDialogBinding) :
    BaseChoiceViewHolder(binding) {

    /**
     * Requires a non-empty list: the first choice's isChecked stands for the whole group, and
     * exerciseChoices[0] throws on an empty list.
     */
    override fun bindChoices(exerciseChoices: List<ExerciseChoiceViewModel>) {
        val choiceModel = exerciseChoices[0]
        // The group is correct only when every choice is correct, yet incorrect as soon as any one
        // choice is.
        val isCorrect =
            exerciseChoices.all { it.isCorrect }
        val isIncorrect =
            exerciseChoices.any { it.isIncorrect }
        val title = exerciseChoices.joinToString("  \u25cf  ") {
            it.text ?: ""
        }
        (binding.titleView as TextView).text = title
        binding.rootView.apply {
            // Correct is tested before incorrect, and both require the group to be checked; a
            // checked group that is neither gets the plain selected background.
            val backgroundDrawable = when {
                isCorrect && choiceModel.isChecked -> {
                    R.drawable.bg_cv_choice_selected_stroke_correct
                }
                isIncorrect && choiceModel.isChecked -> {
                    R.drawable.bg_cv_choice_selected_stroke_incorrect
                }
                choiceModel.isChecked -> {
                    R.drawable.bg_cv_choice_selected
                }
                else -> {
                    R.drawable.bg_cv_choice_unselected
                }
            }
            setBackgroundResource(backgroundDrawable)
        }
        val imageView = binding.closeView as ImageView
        // The icon follows grading alone, regardless of isChecked, and is hidden for a group that
        // is neither correct nor incorrect.
        when {
            isCorrect -> {
                imageView.show()
                imageView.setImageResource(R.drawable.ic_check)
                imageView.setColorFilter(
                    itemView.context.resolveAttrColor(
                        R.attr.textColorCorrect
                    )
                )
            }
            isIncorrect -> {
                imageView.show()
                imageView.setImageResource(R.drawable.ic_close)
                imageView.setColorFilter(
                    itemView.context.resolveAttrColor(
                        R.attr.textColorIncorrect
                    )
                )
            }
            else -> {
                imageView.hide()
            }
        }
    }
}
