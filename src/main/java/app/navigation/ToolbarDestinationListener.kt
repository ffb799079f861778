/*
 * Sets the toolbar's navigation icon and title when navigation reaches a badge screen. Details
 * shows a back arrow when the activity's initial destination is the badge list, and a close icon
 * otherwise. The list shows a close icon with the badges title. Other destinations leave the
 * toolbar unchanged.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.solvedor.android.R
import com.solvedor.android.ui.badge.BadgesActivity
import com.google.android.material.appbar.MaterialToolbar

class ToolbarDestinationListener(
        private val activity: BadgesActivity,
        private val toolbar: MaterialToolbar
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
    ) {

        // A when takes the first branch that matches, so the initial-destination case must come
        // before the plain details check, or details would always get the close icon.
        when {
            activity.initialDestinationId == R.id.badgeListFragment
                    && destination.id == R.id.badgeDetailsFragment -> {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                toolbar.title = ""
            }
            destination.id == R.id.badgeDetailsFragment -> {
                toolbar.setNavigationIcon(R.drawable.ic_close)
                toolbar.title = ""
            }
            destination.id == R.id.badgeListFragment -> {
                toolbar.setNavigationIcon(R.drawable.ic_close)
                toolbar.setTitle(R.string.Home_Label_Badges)
            }
        }
    }
}
