/*
 * Holder whose item view is a text cell binding's text view.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding

class SectionNoteViewHolder(val binding: TextCellBinding)
    : RecyclerView.ViewHolder(binding.textView)
