/*
 * Binds a choice as text, using its out-language text when text is null.
 */
package app.exercise.ui

import app.databinding.ListTextItemBinding
import app.theme.RxUtils
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class TextExerciseViewHolder(val binding: ListTextItemBinding) : BaseChoiceViewHolder(binding) {
    override fun bindChoice(exerciseChoice: ExerciseChoiceViewModel, fullWidth: Boolean) {
        binding.textView.text = exerciseChoice.text ?: exerciseChoice.outLangText
        // Only the checked flag matters here. Correct and incorrect judgements leave the styling
        // at selected or unselected.
        if (exerciseChoice.isChecked){
            binding.textView.setTextColor(RxUtils.resolveColor(itemView.context, R.attr.textButtonColor))
            binding.container.setBackgroundResource(R.drawable.bg_cv_block_selected)
        }else {
            binding.textView.setTextColor(RxUtils.resolveColor(itemView.context, R.attr.textColor))
            binding.container.setBackgroundResource(R.drawable.bg_cv_block_unselected)
        }
    }
}
