package app.flashcard.swipe

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * How the card stack looks and moves: maxViewCount cards are laid out (maxVisibleCards is the same
 * count as the swipe callback reads it); each card lower in the stack shrinks by scaleStep and moves
 * down by offsetFactor of its height; the top card swipes in the swipeFlags directions and tilts by
 * up to maxRotation degrees.
 */
class StackConfig(
    val maxViewCount: Int,
    val scaleStep: Float = 0.0f,
    val offsetFactor: Float = 0.02f,
    val swipeFlags: Int = ItemTouchHelper.START or ItemTouchHelper.END,
    val maxRotation: Float = 15.0f
) {
    val maxVisibleCards: Int
        get() = maxViewCount
}
