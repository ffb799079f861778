package app.flashcard

import android.view.View
import com.solvedor.android.ui.flashcard.FlashcardFragment
import app.databinding.FragmentFlashcardBinding

/**
 * Flips the flashcard on click, with direction choosing which face is passed to flipCard first.
 */
class FlipClickListener(
    private val fragment: FlashcardFragment,
    private val binding: FragmentFlashcardBinding,
    private val direction: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // direction decides the order in which the two card faces are handed to flipCard
        when (direction) {
            // Clicks are dropped while fragment.isFlipping is true, so no second flip starts
            // mid-animation.
            0 -> if (!fragment.isFlipping) {
                fragment.flipCard(binding.flBack, binding.flFront)
            }
            else -> if (!fragment.isFlipping) {
                fragment.flipCard(binding.flFront, binding.flBack)
            }
        }
    }

}
