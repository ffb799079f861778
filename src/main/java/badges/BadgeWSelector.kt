package badges

import app.viewmodel.BadgeItem

/**
 * Function value returning a badge's subtitle (its description), for use as a selector or key.
 */
object BadgeWSelector : Function1<BadgeItem, String?> by BadgeItem::description
