/*
 * Shows flashcard decks in a RecyclerView and reports presses on a deck's image card to the
 * caller's callback. onCreateViewHolder inflates the deck item layout and finds each required
 * child view by id. It wraps them in an ItemFlashcardDeckListBinding inside a DeckViewHolder,
 * which also carries the user manager and the callback. onBindViewHolder then fills that holder
 * from the deck at its position, dimming it and showing the lock icon when the deck is premium and
 * the user is not. getItemCount reads decks.size on each call, so edits to the mutable list appear
 * once the adapter is notified.
 */
package flashcards

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import badges.UserManager
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView
import app.databinding.ItemFlashcardDeckListBinding
import app.di.inflateView
import util.ViewUtils

class DeckAdapter(val decks: MutableList<FlashcardDeck>, val userManager: UserManager,
                  val onItemPressed: (FlashcardDeck) -> Unit
                  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = decks.size

    /**
     * The cast holds because onCreateViewHolder only returns DeckViewHolder. The premium check and
     * the press callback are read from the holder, which got them from this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deckHolder = holder as DeckViewHolder
        val deck = decks[position]
        val binding = deckHolder.binding
        (binding.tvInLangText as TextView).text = deck.inLangName
        val tvOutLang = binding.tvOutLangText as TextView
        tvOutLang.text = deck.outLangName
        val pictureView = binding.pvImage as PictureView
        pictureView.setPictureContent(deck.imageUri, deck.imageName, deck.emojiCodes, textSize = 45f)
        val cvImage = binding.cvImage as MaterialCardView
        // Premium decks are locked for users without premium access
        if (deck.premium && !deckHolder.userManager.premium) {
            pictureView.alpha = 0.3f
            (binding.tvInLangText as TextView).alpha = 0.3f
            tvOutLang.alpha = 0.3f
            ViewUtils.show(binding.ivLock as ImageView)
            cvImage.setOnClickListener(null)
            cvImage.isClickable = false
            cvImage.isFocusable = false
        } else {
            // Each property set in the locked branch is reset here, because a recycled holder that
            // last showed a locked deck would otherwise stay at 0.3 alpha with the lock visible.
            pictureView.alpha = 1.0f
            (binding.tvInLangText as TextView).alpha = 1.0f
            tvOutLang.alpha = 1.0f
            ViewUtils.hide(binding.ivLock as ImageView)
            cvImage.isClickable = true
            cvImage.isFocusable = true
        }
        cvImage.setOnClickListener { deckHolder.onItemPressed(deck) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateView(parent, R.layout.item_list_flashcard_deck_list, parent, false)
        // Binds the required child views; the id of the first missing one is reported
        var missingId = R.id.cl_content
        // cl_content is only checked for presence and is not passed to the binding. Each found
        // view moves missingId on to the next id, so if cv_image and iv_lock exist but pv_image is
        // missing, the throw reports pv_image.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) != null) {
            missingId = R.id.cv_image
            val cvImage = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_image)
            if (cvImage != null) {
                missingId = R.id.iv_lock
                val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lock)
                if (ivLock != null) {
                    missingId = R.id.pv_image
                    val pvImage = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image)
                    if (pvImage != null) {
                        missingId = R.id.tv_in_lang_text
                        val tvInLangText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_text)
                        if (tvInLangText != null) {
                            missingId = R.id.tv_out_lang_text
                            val tvOutLangText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_text)
                            if (tvOutLangText != null) {
                                // Casting the root to LinearLayout means a layout with another
                                // root type fails here with ClassCastException instead of the
                                // NullPointerException below.
                                val binding = ItemFlashcardDeckListBinding(view as LinearLayout, cvImage, ivLock, pvImage, tvInLangText, tvOutLangText, 0)
                                return DeckViewHolder(binding, userManager, onItemPressed)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
