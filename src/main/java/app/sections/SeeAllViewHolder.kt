/*
 * Holder for a see-all item that keeps the callback to run when the item is pressed; its viewType
 * constant is 0.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SeeAllBinding

class SeeAllViewHolder(val binding: SeeAllBinding, val onSeeAllPressed: (Any?) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
