package app.lessons

import com.solvedor.android.data.model.Lesson

@Suppress("ClassName")
object LessonOrderSelector : (Lesson) -> Any? {
    /**
     * Returns the lesson's order as an untyped, nullable value.
     */
    override fun invoke(param: Lesson): Any? {
        return param.order
    }
}
