package app.viewmodel

import com.solvedor.android.data.model.LanguageLevel

/**
 * The level may be null (recommended exercises, not one level).
 */
data class ExerciseGroupViewModel(
    val level: LanguageLevel?,
    val exercises: ArrayList<ExerciseChapterViewModel>
)
