/*
 * Holds the binding for one table cell, whose root view is its text view.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding

class ArrayCellViewHolder(viewBinding: TextCellBinding) : RecyclerView.ViewHolder(viewBinding.textView) {
    val binding: TextCellBinding

    init {
        binding = viewBinding
    }
}
