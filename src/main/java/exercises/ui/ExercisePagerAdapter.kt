/*
 * Serves a fixed two pages to a ViewPager2 from fragments that the caller has added to the list
 * beforehand.
 */
package exercises.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ExercisePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val pageCount = 2
    val fragments = ArrayList<Fragment>()

    /**
     * fragments must hold at least pageCount entries before the pager asks, or this lookup throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return pageCount
    }
}
