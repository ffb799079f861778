/*
 * Turns locally stored submitted lessons into a SubmittedLessonsKeysResponse that holds the keys
 * of lessons at one level, for use as an Rx map step.
 */
package app.home2

import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.functions.Function

class SubmittedLessonsKeysMapper(
    val keys: ArrayList<String>,
    val level: LanguageLevel,
    val mode: Int,
) : Function<Any, Any> {

    /**
     * Every mode takes the same path. Keys are appended to the supplied list, so repeated calls on
     * one instance keep adding to the same list. Example: with level BEGINNER, two BEGINNER
     * lessons and one of another level add two keys.
     */
    fun mapToKeysResponse(list: List<SubmittedLessonsDto>): SubmittedLessonsKeysResponse {
        when (this.mode) {
            0 -> {
                list.filter { it.lesson.level == this.level }
                    .forEach { keys.add(it.lesson.lessonKey) }
                return SubmittedLessonsKeysResponse(lessonKeys = this.keys)
            }
            else -> {
                list.filter { it.lesson.level == this.level }
                    .forEach { keys.add(it.lesson.lessonKey) }
                return SubmittedLessonsKeysResponse(lessonKeys = this.keys)
            }
        }
    }

    override fun apply(t: Any): Any {
        return when (this.mode) {
            0 -> this.mapToKeysResponse(t as List<SubmittedLessonsDto>)
            else -> this.mapToKeysResponse(t as List<SubmittedLessonsDto>)
        }
    }
}
