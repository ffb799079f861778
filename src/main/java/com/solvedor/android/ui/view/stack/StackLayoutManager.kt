/*
 * Lays out a RecyclerView's items as a centered stack of cards, with adapter position 0 in front.
 * Each pass first scraps all attached views and then adds the cards from back to front. Each card
 * gets an elevation that falls with its position and a stack transform from the shared config. The
 * front card is reset to no scale and no offset. When there are more items than
 * config.maxViewCount, only maxViewCount + 1 cards are laid out.
 */
package com.solvedor.android.ui.view.stack

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.flashcard.swipe.StackConfig

import util.applyStackTransform

class StackLayoutManager(val config: StackConfig): RecyclerView.LayoutManager() {

    constructor() : this(StackConfig(0))

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Measures the child with its margins and centers it in the manager's area. For example, a
     * width of 1080 and a card width of 900 give a left edge of 90.
     */
    fun layoutCentered(view: View) {
        addView(view)
        measureChildWithMargins(view, 0, 0)
        val w = getDecoratedMeasuredWidth(view)
        val h = getDecoratedMeasuredHeight(view)
        val left = (width - w) / 2
        val top = (height - h) / 2
        layoutDecoratedWithMargins(view, left, top, left + w, top + h)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Scrapping every attached view lets each pass rebuild the stack from the recycler without
        // duplicating children.
        detachAndScrapAttachedViews(recycler)
        // For example, with maxViewCount 3 and 10 items, positions 3, 2, 1 and 0 are laid out, and
        // the cards from position 4 on get no view.
        if (state.itemCount > config.maxViewCount) {
            for (i in config.maxViewCount downTo 0) {
                val view = recycler.getViewForPosition(i)
                layoutCentered(view)
                // Behind items must have less elevation
                view.translationZ = -i.toFloat()
                // Position 3 in that example uses the offset for index 2, so it sits hidden behind
                // card 2 until the cards above it move.
                if (i == config.maxViewCount) {
                    // The extra bottom card takes the same offset as the card above it
                    view.applyStackTransform(config, i - 1)
                } else if (i > 0) {
                    view.applyStackTransform(config, i)
                } else if (i == 0) {
                    // Recycled views can keep transforms from an earlier position, so the front
                    // card is set back to full size and no offset.
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationX = 0f
                    view.translationY = 0f
                }
            }
        } else {
            // With maxViewCount items or fewer, every item is laid out. An item count of 0 runs no
            // iterations and leaves the layout empty.
            for (i in state.itemCount - 1 downTo 0) {
                val view = recycler.getViewForPosition(i)
                layoutCentered(view)
                // Behind items must have less elevation
                view.translationZ = -i.toFloat()
                if (i > 0) {
                    view.applyStackTransform(config, i)
                } else if (i == 0) {
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationX = 0f
                    view.translationY = 0f
                }
            }
        }
    }
}
