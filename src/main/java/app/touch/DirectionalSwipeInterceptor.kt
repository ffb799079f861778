/*
 * Decides for each gesture whether the RecyclerView may handle a drag. ALL never intercepts, NONE
 * intercepts every event, and LEFT or RIGHT intercept only moves going that way. Intercepted
 * events then go to the empty onTouchEvent instead of the list.
 */
package app.touch

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DirectionalSwipeInterceptor : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    var direction = SwipeDirection.ALL

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when {
            direction == SwipeDirection.ALL -> return false
            direction == SwipeDirection.NONE -> return true
            event.action == MotionEvent.ACTION_DOWN -> startX = event.x
            // The move is measured from the last recorded DOWN. With RIGHT, a DOWN at x 100 and a
            // MOVE at 130 give deltaX 30, which intercepts; a zero delta never intercepts.
            event.action == MotionEvent.ACTION_MOVE -> try {
                val deltaX = event.x - startX
                val swipedRight = deltaX > 0.0f
                val swipedLeft = deltaX < 0.0f

                when {
                    swipedRight && direction == SwipeDirection.RIGHT -> return true
                    swipedLeft && direction == SwipeDirection.LEFT -> return true
                    else -> return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
