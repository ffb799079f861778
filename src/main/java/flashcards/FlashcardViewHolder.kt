/*
 * Holds the ChartsProgressBinding, whose root view becomes the row's itemView.
 */
package flashcards

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding

class FlashcardViewHolder(val binding: ChartsProgressBinding) :
        RecyclerView.ViewHolder(binding.root)
