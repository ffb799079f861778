/*
 * Fills one deck card with its two language names and its picture, dims and locks the card when
 * the deck is premium but the user is not, and sets a click listener that carries the deck to
 * onItemClick.
 */
package app.flashcard.ui2

import androidx.recyclerview.widget.RecyclerView
import app.badges.UserManager
import app.databinding.ItemFlashcardDeckBinding
import app.listeners.ViewClickListener
import app.utils.ViewUtils
import com.solvedor.android.data.model.FlashcardDeck

class FlashcardDeckViewHolder(
    private val binding: ItemFlashcardDeckBinding,
    private val userManager: UserManager
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(flashcardDeck: FlashcardDeck, onItemClick: (flashcardDeck: FlashcardDeck) -> Unit) {
        binding.apply {
            inLangText.text = flashcardDeck.inLangName
            outLangText.text = flashcardDeck.outLangName
            pictureView.setPictureContent(
                flashcardDeck.imageUri,
                flashcardDeck.imageName,
                flashcardDeck.emojiCodes,
                textSize = 100f
            )
            val premiumCourse = flashcardDeck.premium
            // Premium decks are dimmed and locked for users without premium
            if (premiumCourse && !userManager.premium) {
                pictureView.alpha = 0.3f
                inLangText.alpha = 0.3f
                outLangText.alpha = 0.3f
                ViewUtils.show(lockIcon)
            } else {
                pictureView.alpha = 1.0f
                inLangText.alpha = 1.0f
                outLangText.alpha = 1.0f
                ViewUtils.hide(lockIcon)
            }
            // A new listener is set on each bind, so the card always reports the deck it was last
            // bound to.
            val clickListener = ViewClickListener(23, onItemClick, flashcardDeck)
            cardView.setOnClickListener(clickListener)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
