package app.flashcard.ui

import android.view.View
import app.databinding.ItemFlashcardBinding
import app.viewmodel.FlashcardViewModel

/**
 * Runs card flip animation.
 *
 * @property direction 0 turns the card to its back side, any other value to its front side.
 */
class FlipClickListener(
    private val holder: FlashcardViewHolder,
    private val viewModel: FlashcardViewModel,
    private val binding: ItemFlashcardBinding,
    private val direction: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only the card at adapter position 0 reacts, and a click while a flip is already running
        // is ignored until isFlipping is cleared.
        if (holder.absoluteAdapterPosition == 0 && !holder.isFlipping) {
            when (direction) {
                0 -> holder.flip(viewModel, binding.flBack, binding.flFront)
                else -> holder.flip(viewModel, binding.flFront, binding.flBack)
            }
        }
    }
}
