package app.badges

import com.solvedor.android.data.model.Badge

/**
 * Streak badges, the one with the highest required streak first, so the first badge whose streak
 * is reached is the highest one reached.
 */
class BadgeStreakComparator : Comparator<Badge> {
    override fun compare(first: Badge, second: Badge): Int =
        compareValues(second.metric?.value ?: 0, first.metric?.value ?: 0)
}

/**
 * Percentage badges, the one with the highest required percentage first.
 */
class BadgePercentageComparator : Comparator<Badge> {
    override fun compare(first: Badge, second: Badge): Int =
        compareValues(second.metric?.value ?: 0, first.metric?.value ?: 0)
}
