/*
 * Routes a home-screen click by code: 0 launches the intent from PremiumIntents through the
 * fragment's activityLauncher, 1 hides the card and asks the presenter to refresh if stale,
 * anything else starts BadgesActivity with the fragment's badges.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import c2.PremiumIntents
import com.solvedor.android.ui.badge.BadgesActivity

/**
 * Click handler for the home screen. [code] 0 opens the premium screen, 1 hides the card and
 * refreshes, anything else opens the badge list.
 */
class HomeClickListener(@JvmField val homeFragment: HomeFragment, @JvmField val code: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val i: Int = code

        if(i == 0) {
            // The launcher is read before the intent is built and force-unwrapped at launch, so
            // code 0 needs activityLauncher set beforehand or the click ends in a
            // NullPointerException.
            val activityResultLauncher: ActivityResultLauncher<Intent>? = homeFragment.activityLauncher
            homeFragment.requireActivity().let { requireActivity: FragmentActivity ->
                PremiumIntents.createIntent(
                    requireActivity
                )
            }.also { activityResultLauncher!!.launch(it) }
        }
        else if(i == 1) {
            homeFragment!!.hideCard()
            homeFragment.presenter.refreshIfStale()
        }
        else {
            val requireActivity2: Context? = homeFragment.requireActivity()
            val intent: Intent = Intent(requireActivity2, BadgesActivity::class.java)
            // The list travels as a Parcelable array list extra under the key extra-badge-list;
            // requireActivity above throws IllegalStateException if the fragment is detached.
            intent.putParcelableArrayListExtra("extra-badge-list", homeFragment.badges)
            homeFragment.startActivity(intent)
        }
    }
}
