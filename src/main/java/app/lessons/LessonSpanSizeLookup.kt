package app.lessons

import androidx.recyclerview.widget.GridLayoutManager
import com.solvedor.android.data.model.Lesson

@Suppress("ClassName")
class LessonSpanSizeLookup(val lessons: List<Lesson>, val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    // The span of a lesson depends on how many lessons share its order
    override fun getSpanSize(i: Int): Int {
        // Scans all lessons on each call, so the lookup is linear in list size.
        val lesson: List<Lesson> = this.lessons
        val lessonsInSameOrder = mutableListOf<Lesson>()
        for (t in lesson) {
            if (t.order == this.lessons[i].order) {
                lessonsInSameOrder.add(t)
            }
        }
        // Two lessons sharing an order get span 3 each, three get 2, and any other count uses
        // spanCount.
        val size = lessonsInSameOrder.size
        return if (size != 2) {
            if (size != 3) this.spanCount else 2
        } else {
            3
        }
    }
}
