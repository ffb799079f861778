package app.flashcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import com.solvedor.android.ui.flashcard.FlashcardFragment
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import util.ViewUtils

/**
 * Ends a card flip: the side that turned away is hidden and the screen may flip again. kind 0 is
 * for a FlashcardFragment, any other kind for an AddFlashcardActivity; another owner makes the cast
 * throw.
 */
class FlipAnimationListener(
    private val leavingLayout: FrameLayout,
    private val kind: Int,
    private val owner: Any
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.hide(leavingLayout)
        when (kind) {
            0 -> (owner as FlashcardFragment).isFlipping = false
            else -> (owner as AddFlashcardActivity).isFlipping = false
        }
    }
}
