package app.lessons

import com.solvedor.android.data.model.Lesson

@Suppress("ClassName")
object LessonIndexSelector : (Lesson) -> Any? {
    /**
     * Returns the lesson's index as an untyped, nullable value.
     */
    override fun invoke(param: Lesson): Any? {
        return param.index
    }
}
