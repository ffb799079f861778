/*
 * Marks each lesson done when its key was submitted and sets its accessibility from lesson orders,
 * returning the same response.
 */
package app.home2

import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.functions.BiFunction

class LessonsWithKeysCombiner(
        private val presenter: LessonsSyncPresenter
) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        t1 as LessonsResponse
        t2 as SubmittedLessonsKeysResponse
        // Highest order among submitted lessons, or Int.MIN_VALUE when none match.
        val lastDoneId = t1.entities?.filter {
            t2.lessonKeys?.contains(it.key) == true
        }?.maxByOrNull { it.order }?.order ?: Int.MIN_VALUE
        // Lowest order above that among lessons not flagged done, or Int.MAX_VALUE; e.g. done up
        // to 25 with 26 open makes orders up to 26 accessible.
        val lastAvailableId = t1.entities?.filter {
            !it.isLessonDone && it.order > lastDoneId
        }?.minByOrNull { it.order }?.order ?: Int.MAX_VALUE

        // the first 20 lessons are always accessible
        t1.entities.map {
            it.isLessonDone = t2.lessonKeys.contains(it.key)
            it.isLessonAccessible = it.order <= 20 || it.order <= lastAvailableId
            it
        }
        return t1
    }
}
