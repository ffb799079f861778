/*
 * Gives the app bar an elevation of 50 on each scroll while the list can still scroll up, and
 * drops it to 0 once the list is at its top.
 */
package app.lessons

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentLessonsBinding

@Suppress("ClassName")
class LessonsScrollListener(val binding: FragmentLessonsBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        this.binding.appBarLayout.elevation = if (recyclerView.canScrollVertically(-1)) 50.0f else 0.0f
    }
}
