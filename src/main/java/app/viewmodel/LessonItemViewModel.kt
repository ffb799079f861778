/*
 * Serializable lesson entry placed by order and unit that may carry dialog items, an exercise or a
 * reading item; the list starts empty and the other two null.
 */
package app.viewmodel

import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ReadingContentLessonItem
import java.io.Serializable
import java.util.UUID

data class LessonItemViewModel(val order: Int,
                          val unit: Int,
                          val lessonId: UUID,
                          val key: String,
                          val dialogLessonItems: MutableList<Any> = mutableListOf(),
                          val exercise: Exercise? = null,
                          val readingContentLessonItem: ReadingContentLessonItem? = null): Serializable
