package app.flashcard.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import app.viewmodel.FlashcardViewModel
import util.ViewUtils

/**
 * Ends a card flip started by FlashcardViewHolder.flip: the side that turned away is hidden, the
 * card remembers which side now shows, and its colours follow that side.
 */
class FlipAnimatorListener(
    private val viewModel: FlashcardViewModel,
    private val leavingLayout: FrameLayout,
    private val holder: FlashcardViewHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.hide(leavingLayout)
        // The back turning away brings the front in, and the other way round.
        viewModel.isFrontActive = leavingLayout === holder.binding.flBack
        holder.bindColors(viewModel)
        holder.isFlipping = false
    }
}
