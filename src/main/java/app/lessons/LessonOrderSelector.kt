package app.lessons

import com.solvedor.android.data.model.Lesson

@Suppress("ClassName")
object LessonOrderSelector : (Lesson) -> Comparable<*>? {
    /**
     * Returns the lesson's order as a comparable key.
     */
    override fun invoke(param: Lesson): Comparable<*>? {
        return param.order
    }
}
