/*
 * Key selector function that maps a Lesson to its index value.
 */
package app.onboarding

import com.solvedor.android.data.model.Lesson

val LessonIndexSelector: (Lesson) -> Int = { it.index }
