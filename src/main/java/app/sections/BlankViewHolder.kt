/*
 * Holder that only wraps a chart-progress binding's root and binds no data.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding

class BlankViewHolder(val binding: ChartsProgressBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
