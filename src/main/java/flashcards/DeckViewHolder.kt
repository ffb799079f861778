/*
 * Keeps the bound deck item views together with the user manager and press callback, so
 * DeckAdapter's bind step can read all three from the holder.
 */
package flashcards

import androidx.recyclerview.widget.RecyclerView
import badges.UserManager
import com.solvedor.android.data.model.FlashcardDeck
import app.databinding.ItemFlashcardDeckListBinding

class DeckViewHolder(val binding: ItemFlashcardDeckListBinding,
                     val userManager: UserManager,
                     val onItemPressed: (FlashcardDeck) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {


    companion object {
        /**
         * Equals the default view type 0 that getItemViewType returns, which DeckAdapter does not
         * override.
         */
        const val VIEW_TYPE = 0
    }
}
