package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionRecyclerBinding
import app.viewmodel.SectionArray

/**
 * A compact table row of the section list: its rows in rvItems and "see all" in tvSeeAll, whose
 * press hands the whole table to [listener].
 */
class ArrayViewHolder(val binding: SectionRecyclerBinding, val listener: (SectionArray) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    /** The same listener, under the name the click dispatcher uses. */
    val onSectionPressed: (SectionArray) -> Unit
        get() = listener
}

typealias SectionArrayViewHolder = ArrayViewHolder
