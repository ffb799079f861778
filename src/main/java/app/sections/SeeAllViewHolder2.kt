/*
 * Holds the binding for a see-all row and the callback that row calls with its section. VIEW_TYPE
 * is 0.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SeeAllBinding
import app.viewmodel.SectionType

class SeeAllViewHolder2(viewBinding: SeeAllBinding, onSeeAllPressed: SectionChangedLambda) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val binding: SeeAllBinding
    /**
     * The constructor takes only a SectionChangedLambda, but the field stores it as a plain
     * function type.
     */
    val onSeeAllPressed: (SectionType) -> Unit
    init {
        binding = viewBinding
        this.onSeeAllPressed = onSeeAllPressed
    }

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }
}
