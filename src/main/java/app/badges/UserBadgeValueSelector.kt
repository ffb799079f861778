/*
 * Selector returning a badge item's value, usable as a comparison key.
 */
package app.badges

import app.viewmodel.BadgeItem

val badgeItemValueSelector = { item: BadgeItem -> item.value }
