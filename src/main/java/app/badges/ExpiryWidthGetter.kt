/*
 * Function object that reads the width of a given BadgeItem.
 */
package app.badges

import app.viewmodel.BadgeItem

object ExpiryWidthGetter : (BadgeItem) -> Any {
    override fun invoke(expiredBadge: BadgeItem) = expiredBadge.width
}
