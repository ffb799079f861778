/*
 * Function object that reads a badge item's title, which may be null.
 */
package badges

import app.viewmodel.BadgeItem

object BadgeVSelector : Function1<BadgeItem, String?> by BadgeItem::title
