/*
 * Shows a fixed list of flashcard decks as RecyclerView rows: onCreateViewHolder inflates the deck
 * layout and checks each required child view before wrapping them in an ItemFlashcardDeckBinding,
 * and onBindViewHolder hands the deck at a position to FlashcardDeckViewHolder.bind. Clicks go
 * through the ActionWrapper given at construction, so its kind decides how a clicked deck is cast
 * before the callback sees it.
 */
package app.flashcard.ui2

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.badges.UserManager
import app.databinding.ItemFlashcardDeckBinding
import app.di.inflateView
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView

class FlashcardDeckAdapter(
    private val deckList: List<FlashcardDeck>,
    private val userManager: UserManager,
    private val onItemPressed: ActionWrapper
) : RecyclerView.Adapter<FlashcardDeckViewHolder>() {
    /**
     * The row count follows deckList, which the adapter itself never modifies.
     */
    override fun getItemCount(): Int = deckList.size

    override fun onBindViewHolder(holder: FlashcardDeckViewHolder, position: Int) {
        val flashcardDeck = deckList[position]
        // A fresh lambda is passed on each bind, forwarding the clicked deck to onItemPressed.
        return holder.bind(flashcardDeck, { onItemPressed(it) })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FlashcardDeckViewHolder {
        // viewType is not read, so every row uses the same layout.
        val view = inflateView(parent, R.layout.item_list_flashcard_deck, parent, false)
        // Look up each child view, remembering the first id that is missing
        var missingId = R.id.cv_image
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_image)
        if (cardView != null) {
            missingId = R.id.iv_lock
            val lockIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lock)
            if (lockIcon != null) {
                missingId = R.id.ll_content
                // ll_content is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.ll_content) != null) {
                    missingId = R.id.pv_image
                    val pictureView = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image)
                    if (pictureView != null) {
                        missingId = R.id.tv_in_lang_text
                        val inLangText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_text)
                        if (inLangText != null) {
                            missingId = R.id.tv_out_lang_text
                            val outLangText =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_text)
                            if (outLangText != null) {
                                // The root is cast to LinearLayout, so a layout with any other
                                // root type throws ClassCastException here.
                                val sectionBinding = ItemFlashcardDeckBinding(
                                    view as LinearLayout,
                                    cardView,
                                    lockIcon,
                                    pictureView,
                                    inLangText,
                                    outLangText
                                )
                                return FlashcardDeckViewHolder(sectionBinding, userManager)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
