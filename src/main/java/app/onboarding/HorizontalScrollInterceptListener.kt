/*
 * Lets a horizontally scrolling RecyclerView keep a drag for itself while it can still scroll in
 * the drag's direction, and lets the parent take the drag once the list has reached that end. The
 * touch-down x is stored and each move event is compared with it to pick the direction to test.
 */
package app.onboarding

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollInterceptListener : RecyclerView.OnItemTouchListener {

    /**
     * Set on ACTION_DOWN and reset to 0 on ACTION_UP; moves are compared with this down point, not
     * with the previous move.
     */
    private var lastTouchX: Float = 0f

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = event.x

            MotionEvent.ACTION_UP ->
                lastTouchX = 0f

            MotionEvent.ACTION_MOVE -> {
                // For example, down at x=200 and move to 150 gives true, so the test is whether
                // the list can still scroll toward its end.
                val isScrollingRight = event.x < lastTouchX

                // keep the parent from intercepting while the list can still scroll that way
                val disallowed = (
                        isScrollingRight && recyclerView.canScrollHorizontally(1) ||
                                !isScrollingRight && recyclerView.canScrollHorizontally(-1)
                        )

                recyclerView.parent.requestDisallowInterceptTouchEvent(disallowed)
            }
        }
        // Always false, so the RecyclerView handles the gesture itself and this listener's
        // onTouchEvent is never reached.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
