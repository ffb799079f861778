package app.lessons

import android.content.Context
import android.content.Intent
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.ui.lessons.lesson.LessonActivity

/**
 * The screen a lesson cell of the lessons grid opens: the lesson player.
 */
object TestActivity {
    /**
     * The intent that starts LessonActivity with lesson under "extra-lesson". The grid also
     * hands over the course language, the current level and whether the cell is a test; the
     * player reads everything it needs from the lesson itself, so they add nothing to the intent.
     */
    @JvmStatic
    fun callingIntent(
        context: Context,
        @Suppress("UNUSED_PARAMETER") language: Any?,
        @Suppress("UNUSED_PARAMETER") level: Any?,
        lesson: Lesson,
        @Suppress("UNUSED_PARAMETER") isTest: Boolean
    ): Intent = Intent(context, LessonActivity::class.java).putExtra("extra-lesson", lesson)
}
