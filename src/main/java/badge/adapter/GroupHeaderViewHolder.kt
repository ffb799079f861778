/*
 * Holds a header binding whose text view is the holder's root view.
 */
package badge.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding

internal class GroupHeaderViewHolder(val binding: TextCellBinding) : RecyclerView.ViewHolder(binding.textView)
