package app.badges

import app.viewmodel.BadgeItem

/**
 * Badges sort by their group's order first ...
 */
object PrimaryBadgeSortKey : (BadgeItem) -> Comparable<*>? {
    override fun invoke(badge: BadgeItem): Comparable<*> = badge.groupOrder
}

/**
 * ... then by their own order within the group.
 */
object SecondaryBadgeSortKey : (BadgeItem) -> Comparable<*>? {
    override fun invoke(badge: BadgeItem): Comparable<*> = badge.order
}
