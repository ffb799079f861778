package app.viewmodel

import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.data.model.ExerciseSet

/**
 * What the wiki tab shows, as WikiViewModel loaded it: the grammar chapter groups (first tab) and
 * the exercise sets with their done flags (second tab). The lists are copies of what was set.
 */
class WikiData {
    private val groups = ArrayList<ChapterGroup>()
    private val sets = ArrayList<ExerciseSet>()

    val chapterGroups: List<ChapterGroup>
        get() = groups

    val exercises: List<ExerciseSet>
        get() = sets

    /** The exercise sets under the name the chapter click reads them by. */
    val exerciseSets: List<ExerciseSet>
        get() = sets

    fun setChapterGroups(chapterGroups: List<ChapterGroup>) {
        groups.clear()
        groups.addAll(chapterGroups)
    }

    fun setExercises(exercises: List<ExerciseSet>) {
        sets.clear()
        sets.addAll(exercises)
    }
}
