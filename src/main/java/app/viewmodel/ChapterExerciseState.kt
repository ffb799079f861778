package app.viewmodel

import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.data.model.ExerciseSet

/**
 * What the wiki tab shows: the grammar chapter groups and the enabled exercise sets, each marked
 * done or not.
 */
data class ChapterExerciseState(
    val chapterGroups: List<ChapterGroup>,
    val exerciseSets: List<ExerciseSet>,
)
