package app.lessons

import com.solvedor.android.data.model.Lesson

@Suppress("ClassName")
object LessonIndexSelector : (Lesson) -> Comparable<*>? {
    /**
     * Returns the lesson's index as a comparable key.
     */
    override fun invoke(param: Lesson): Comparable<*>? {
        return param.index
    }
}
