/*
 * Binds one plain text piece of an exercise into its label, with a leading space so it stays apart
 * from the piece before it, at 14 or 18 sp.
 */
package app.exercise.ui

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding
import app.viewmodel.ExerciseChoiceViewModel

class TextViewHolder(val binding: TextCellBinding) :
    RecyclerView.ViewHolder(binding.textView) {

    fun bindText(exerciseChoiceViewModel: ExerciseChoiceViewModel, smallText: Boolean) {
        binding.labelView.text = " ${exerciseChoiceViewModel.text}"
        val textSize = if (smallText) 14f else 18f
        binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
