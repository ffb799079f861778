/*
 * Lesson callback that ignores the lesson it receives.
 */
package app.onboarding

import com.solvedor.android.data.model.Lesson

val NoOpLessonAction: (Lesson) -> Unit = {}
