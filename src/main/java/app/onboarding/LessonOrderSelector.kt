/*
 * Key selector function that maps a Lesson to its order value.
 */
package app.onboarding

import com.solvedor.android.data.model.Lesson

val LessonOrderSelector: (Lesson) -> Int = { it.order }
