package app.menus

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import com.solvedor.android.R
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity

/**
 * The deck screen's popup menu (menu_flashcard_deck) for one of the user's own decks: edit opens
 * the deck editor with the deck, whose result the fragment's edit launcher handles; delete asks
 * first and then has the presenter delete the deck. The click dispatcher passes [kind] 2, the deck
 * menu, the only menu this listener serves.
 */
internal class FlashcardDeckMenuListener(
    private val fragment: FlashcardDeckFragment,
    private val kind: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.edit -> {
            fragment.editLauncher.launch(
                Intent(fragment.requireContext(), AddFlashcardDeckActivity::class.java)
                    .putExtra("extra-flashcard-deck", fragment.flashcardDeck)
            )
            true
        }
        R.id.delete -> {
            AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme)
                .setTitle(fragment.getString(R.string.DeleteDeckWarning_Title))
                .setMessage(fragment.getString(R.string.DeleteDeckWarning_Message, fragment.flashcardDeck.inLangName))
                .setCancelable(true)
                .setPositiveButton(fragment.getString(R.string.DeleteDeckWarning_ContinueText)) { _, _ ->
                    fragment.getPresenter().deleteDeck(fragment.flashcardDeck)
                }
                .setNegativeButton(fragment.getString(R.string.UI_Cancel)) { _, _ -> }
                .show()
            true
        }
        else -> false
    }
}
