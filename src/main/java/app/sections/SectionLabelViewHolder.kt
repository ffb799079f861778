/*
 * Holds a text cell binding and fills it with a heading's formatted text, at a size that shrinks
 * with the heading level.
 */
package app.sections

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding
import app.viewmodel.SectionHeading as PurchaseCallback
import util.ViewUtils

class SectionLabelViewHolder(viewBinding: TextCellBinding) : RecyclerView.ViewHolder(viewBinding.textView) {
    val binding: TextCellBinding

    init {
        binding = viewBinding
    }

    fun bind(sectionLabel: PurchaseCallback) {
        val cell = binding
        cell.labelView.text = ViewUtils.formatText(sectionLabel.text)
        // Size is 28 − 4 × level sp, so level 0 gives 28sp and level 2 gives 20sp. Levels of 7 or
        // more give zero or less.
        val textSize = (28 - (sectionLabel.level * 4)).toFloat()
        cell.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }
}
