/*
 * Grid layout manager that sizes its RecyclerView to its content instead of to the parent. On each
 * measure it first clamps the span count to the number of items. It then measures every item
 * through the recycler and sums the cell sizes along rows and columns. An exact measure spec from
 * the parent overrides the summed size in that direction.
 */
package com.solvedor.android.ui.wiki.details.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrappableGridLayoutManager(context: Context, private val maxSpanCount: Int, orientation: Int) :
    GridLayoutManager(context, maxSpanCount, orientation, false) {

    /**
     * Running totals, reset to zero at the start of each measure pass.
     */
    private var measuredWidth = 0

    private var measuredHeight = 0

    /**
     * Width and height of the last measured cell, margins included; it is shared across
     * iterations.
     */
    private val cellSize = IntArray(2)

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var finalWidthSpec = widthSpec
        var finalHeightSpec = heightSpec
        // The span count is the maximum clamped to the item count and kept at least 1; e.g. a
        // maximum of 3 with 2 items gives 2, and with 0 items gives 1.
        val spanCount = maxSpanCount.coerceAtMost(itemCount).coerceAtLeast(1)
        if (getSpanCount() != spanCount) {
            setSpanCount(spanCount)
            // After changing the span count, this pass returns without summing any sizes.
            return
        }
        val widthMode = View.MeasureSpec.getMode(finalWidthSpec)
        val heightMode = View.MeasureSpec.getMode(finalHeightSpec)
        val widthSize = View.MeasureSpec.getSize(finalWidthSpec)
        val heightSize = View.MeasureSpec.getSize(finalHeightSpec)
        measuredWidth = 0
        measuredHeight = 0

        for (i in 0 until getItemCount()) {
            try {
                val widthSpecChild = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                val heightSpecChild = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                val view = recycler.getViewForPosition(i)
                if (null != view) {
                    val p = view.layoutParams as RecyclerView.LayoutParams
                    val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
                        widthSpecChild,
                        paddingLeft + paddingRight,
                        p.width
                    )
                    val childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightSpecChild,
                        paddingTop + paddingBottom,
                        p.height
                    )
                    view.measure(childWidthSpec, childHeightSpec)

                    cellSize[0] = view.measuredWidth + p.leftMargin + p.rightMargin
                    cellSize[1] = view.measuredHeight + p.bottomMargin + p.topMargin

                    // Each measured view goes back to the recycler so the layout pass can reuse
                    // it.
                    recycler.recycleView(view)
                }
            } catch (e: Exception) {
                // An item that cannot be measured keeps the previous cell size
            }
            // Across the spans only the first item of each line adds its size, and along them each
            // item of the first line adds; e.g. vertical with 3 spans and 5 items, height sums
            // cells 0 and 3 (two rows) and width sums cells 0, 1 and 2.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % getSpanCount() == 0) {
                    measuredWidth += cellSize[0]
                }
                if (i < getSpanCount()) {
                    measuredHeight += cellSize[1]
                }
            } else { // VERTICAL
                if (i % getSpanCount() == 0) {
                    measuredHeight += cellSize[1]
                }
                if (i < getSpanCount()) {
                    measuredWidth += cellSize[0]
                }
            }
        }

        // EXACTLY specs override the content size, while AT_MOST and UNSPECIFIED keep the summed
        // size.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            measuredHeight = heightSize
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            measuredWidth = widthSize
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
