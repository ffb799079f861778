package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionRecyclerBinding
import app.viewmodel.SectionTable

/**
 * A grid table row of the section list: its cells in rvItems and "see all" in tvSeeAll, whose
 * press hands the whole table to [listener].
 */
class SimpleArrayViewHolder(val binding: SectionRecyclerBinding, val listener: (SectionTable) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    /** The same listener, under the name the click dispatcher uses. */
    val onSectionPressed: (SectionTable) -> Unit
        get() = listener
}

typealias SectionSimpleArrayViewHolder = SimpleArrayViewHolder
