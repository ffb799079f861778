package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The comments row of a grammar item (item_list_section_comment): the comments in contentView,
 * inside the expandable layout that moreView opens and closes.
 */
class CommentViewHolder(val binding: ChartsProgressBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Opens the comments row's block when closed and closes it when open.
 */
fun ChartsProgressBinding.expandCollapse() {
    (expandableLayout as ExpandableLayout).toggle()
}
