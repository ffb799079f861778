/*
 * Maps a lesson to its order, for use as an Int key selector.
 */
package app.home2

import com.solvedor.android.data.model.Lesson

object LessonOrderSelector : (Lesson) -> Int {
    override fun invoke(it: Lesson): Int = it.order
}
