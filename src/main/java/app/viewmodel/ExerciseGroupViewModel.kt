package app.viewmodel

import com.solvedor.android.data.model.LanguageLevel

/**
 * The level may be null, and exercises holds untyped items.
 */
data class ExerciseGroupViewModel(
    val level: LanguageLevel?,
    val exercises: ArrayList<Any>
)
