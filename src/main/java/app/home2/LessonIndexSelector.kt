/*
 * Maps a lesson to its index, for use as an Int key selector.
 */
package app.home2

import com.solvedor.android.data.model.Lesson

object LessonIndexSelector : (Lesson) -> Int {
    override fun invoke(it: Lesson): Int = it.index
}
