/*
 * Logs an analytics screen view through the fragment whenever the exercises list settles at its
 * bottom.
 */
package app.exercises

import androidx.recyclerview.widget.RecyclerView

class ScrollToBottomListener internal constructor(private val fragment: ExercisesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checking only the idle state logs once each time scrolling stops, not on every scroll
        // frame.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.analytics
                .logScreenView("exercise_sets_scrolled_to_bottom",
                    ScrollToBottomListener::class.java.simpleName)
        }
    }
}
