package util

import android.view.View
import app.flashcard.swipe.StackConfig

/**
 * Places a card depth levels below the top of the stack: smaller by one scale step and lower by
 * one offset per level, as SwipeCallback draws the cards at rest.
 */
fun View.applyStackTransform(config: StackConfig, depth: Int) {
    val scale = 1 - config.scaleStep * depth
    scaleX = scale
    scaleY = scale
    translationX = 0f
    translationY = depth * measuredHeight * config.offsetFactor
}
