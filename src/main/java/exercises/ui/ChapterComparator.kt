package exercises.ui

import com.solvedor.android.data.model.Chapter

/**
 * The chapters of one group in the order of their position in the group.
 */
class ChapterComparator : Comparator<Chapter> {
    override fun compare(first: Chapter, second: Chapter): Int =
        first.positionInGroup.compareTo(second.positionInGroup)
}
