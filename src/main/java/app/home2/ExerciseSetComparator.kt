package app.home2

import com.solvedor.android.data.model.ExerciseSet

/**
 * Exercise sets from the easiest level up; sets of one level by their heading. Sets without a
 * level come last.
 */
class ExerciseSetComparator : Comparator<ExerciseSet> {
    override fun compare(first: ExerciseSet, second: ExerciseSet): Int {
        val byLevel = compareValues(
            first.level?.levelScore ?: Int.MAX_VALUE,
            second.level?.levelScore ?: Int.MAX_VALUE
        )
        return if (byLevel != 0) byLevel else compareValues(first.inLangHeading, second.inLangHeading)
    }
}
