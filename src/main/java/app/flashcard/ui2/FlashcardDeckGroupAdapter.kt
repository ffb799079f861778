/*
 * Lists flashcard deck groups as rows, each holding its own horizontal list of decks:
 * onCreateViewHolder inflates the group layout and binds it through
 * SectionListBinding.bindFlashcards, and onBindViewHolder passes the group at that position, the
 * shared userManager and both click callbacks to FlashcardDeckGroupViewHolder.bind.
 */
package app.flashcard.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badges.UserManager
import app.databinding.SectionListBinding
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.R
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel

class FlashcardDeckGroupAdapter(
    private val flashcardDeckGroupViewModels: ArrayList<FlashcardDeckGroupViewModel>,
    private val userManager: UserManager,
    private val onSeeAllPressed: (FlashcardDeckGroupViewModel) -> Unit,
    private val onItemPressed: (FlashcardDeck) -> Unit
) : RecyclerView.Adapter<FlashcardDeckGroupViewHolder>() {
    override fun getItemCount(): Int = flashcardDeckGroupViewModels.size

    /**
     * The callbacks are wrapped in new lambdas on each bind; the see-all callback receives the
     * group view model, while the item callback receives a single deck.
     */
    override fun onBindViewHolder(holder: FlashcardDeckGroupViewHolder, position: Int) {
        val flashcardDeckGroupViewModel = flashcardDeckGroupViewModels[position]
        return holder.bind(
            flashcardDeckGroupViewModel,
            userManager,
            { onSeeAllPressed(it) },
            { onItemPressed(it) }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FlashcardDeckGroupViewHolder {
        val sectionBinding =
            SectionListBinding.bindFlashcards(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_flashcard_deck_group, parent, false)
            )
        return FlashcardDeckGroupViewHolder(sectionBinding)
    }
}
