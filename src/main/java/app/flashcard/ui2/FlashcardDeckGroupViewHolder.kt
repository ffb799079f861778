/*
 * Binds one deck group row: sets its title, wires the see-all view to a ViewClickListener carrying
 * the group, and gives the inner horizontal RecyclerView a new FlashcardDeckAdapter on every bind.
 */
package app.flashcard.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badges.UserManager
import app.databinding.SectionListBinding
import app.listeners.ViewClickListener
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel

class FlashcardDeckGroupViewHolder(private val binding: SectionListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        sectionViewModel: FlashcardDeckGroupViewModel,
        userManager: UserManager,
        onSeeAllPressed: (FlashcardDeckGroupViewModel) -> Unit,
        onItemPressed: (FlashcardDeck) -> Unit
    ) {
        with(binding) {
            titleView.text = sectionViewModel.name
            val clickListener = ViewClickListener(22, onSeeAllPressed, sectionViewModel)
            seeAllView.setOnClickListener(clickListener)
            with(recyclerView) {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                // Only the first 10 decks are shown, or all of them if the group has fewer;
                // ActionWrapper kind 0 casts each clicked item to FlashcardDeck before calling
                // onItemPressed.
                adapter = FlashcardDeckAdapter(
                    sectionViewModel.flashcardDecks.take(10),
                    userManager,
                    ActionWrapper(0, onItemPressed)
                )
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
