package app.exercises

import com.solvedor.android.data.model.ChapterGroup

/**
 * Chapter groups in the order of their group position (the position of their first chapter).
 */
class ChapterGroupComparator : Comparator<ChapterGroup> {
    override fun compare(first: ChapterGroup, second: ChapterGroup): Int =
        first.groupPosition.compareTo(second.groupPosition)
}
