/*
 * Holder whose item view is the header binding's first layout.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualLayoutBinding

class HeaderViewHolder(val binding: DualLayoutBinding)
    : RecyclerView.ViewHolder(binding.firstLayout)
