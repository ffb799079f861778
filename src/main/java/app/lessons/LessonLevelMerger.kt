/*
 * Merges a level's lessons with its submitted lesson keys: it stores the done count on the
 * presenter and marks each lesson in place as done and accessible.
 */
package app.lessons

import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.functions.BiFunction
internal class LessonLevelMerger(
    private val presenter: LessonsPresenter,
    private val level: LanguageLevel
) : BiFunction<LessonsResponse, SubmittedLessonsKeysResponse, LessonsResponse> {

    override fun apply(lessonsResponse: LessonsResponse, submittedLessonsKeysResponse: SubmittedLessonsKeysResponse): LessonsResponse =
        lessonsResponse.also {
            val doneKeys = submittedLessonsKeysResponse.lessonKeys
            presenter.progressByLevel[level] = doneKeys.size
            val lastDoneIndex = lessonsResponse.entities?.filter { doneKeys?.contains(it.key) == true }?.maxByOrNull { it.order }?.order ?: Int.MIN_VALUE
            // Reads isLessonDone before the loop below updates it. Example: done orders 3 and 5
            // give 5; the first not-done order after it, 6, opens orders up to 6; none left gives
            // Int.MAX_VALUE, opening all.
            val nextIndex = lessonsResponse.entities?.filter { !it.isLessonDone && it.order > lastDoneIndex }?.minByOrNull { it.order }?.order ?: Int.MAX_VALUE
            lessonsResponse.entities.forEach {
                it.isLessonDone = doneKeys.contains(it.key)
                // The first 20 lessons are always accessible
                it.isLessonAccessible = it.order <= 20 || it.order <= nextIndex
            }
        }
}
