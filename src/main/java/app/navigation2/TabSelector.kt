/*
 * Callable that switches MainActivity's bottom navigation to a tab chosen by index.
 */
package app.navigation2

import com.solvedor.android.R
import com.solvedor.android.ui.main.MainActivity

class TabSelector(val activity: MainActivity, val tab: Int) : () -> Unit {

    override operator fun invoke() {
        // Index 0 picks lessons, 1 vocabulary, and any other value wiki.
        activity.binding.bottomNavigation.selectedItemId = when (tab) {
            0 -> R.id.lessonsFragment
            1 -> R.id.vocabularyFragment
            else -> R.id.wikiFragment
        }
    }
}
