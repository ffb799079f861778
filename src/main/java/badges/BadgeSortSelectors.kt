package badges

import app.viewmodel.BadgeItem

/**
 * Sort keys of the badge grid: badges are ordered by their group's order first, so each group's
 * badges stay together, and by their own order within the group.
 */
val BadgePrimarySortSelector: (BadgeItem) -> Int = { it.groupOrder }

val BadgeSecondarySortSelector: (BadgeItem) -> Int = { it.order }
