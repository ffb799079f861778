/*
 * Routes MainActivity events. As a result callback it closes the activity when a launched screen
 * is cancelled, and as a bottom-bar listener it swaps the shown fragment.
 */
package app.navigation2

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.solvedor.android.R
import com.solvedor.android.ui.main.MainActivity
import com.google.android.material.navigation.NavigationBarView

class MainNavigationListener(val activity: MainActivity) :
    ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_CANCELED finishes the activity; any other result code leaves it open.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            activity.finish()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Menu ids map to fragments that differ from their names, e.g. vocabularyFragment shows
        // profileFragment. Returning true displays the item as selected; unknown ids return false
        // and are not selected.
        return when (item.itemId) {
            R.id.lessonsFragment -> {
                activity.showFragment(activity.exercisesFragment)
                true
            }
            R.id.decksFragment -> {
                activity.showFragment(activity.statisticsFragment)
                true
            }
            R.id.vocabularyFragment -> {
                activity.showFragment(activity.profileFragment)
                true
            }
            R.id.wikiFragment -> {
                activity.showFragment(activity.settingsFragment)
                true
            }
            else -> false
        }
    }
}
