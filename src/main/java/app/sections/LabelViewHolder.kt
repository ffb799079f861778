/*
 * Holds the text cell binding for a label row, rooted at its text view.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding

class LabelViewHolder(viewBinding: TextCellBinding) : RecyclerView.ViewHolder(viewBinding.textView) {
    val binding: TextCellBinding

    init {
        binding = viewBinding
    }
}
