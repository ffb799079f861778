/*
 * Click listener that ignores the clicked view and passes the badge item it was built with to the
 * callback.
 */
package badge.adapter

import android.view.View
import app.viewmodel.BadgeItem

internal class BadgeClickListener(
    private val onItemPressed: ((BadgeItem) -> Unit),
    private val badgeViewModel: BadgeItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onItemPressed.invoke(badgeViewModel)
    }

}
