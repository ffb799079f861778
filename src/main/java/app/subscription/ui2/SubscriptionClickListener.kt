/*
 * Forwards view clicks to a SettingsSubscriptionFragment, chosen by an action code given at
 * construction.
 */
package app.subscription.ui2

import android.view.View
import com.solvedor.android.ui.settings.subscription.SettingsSubscriptionFragment

class SubscriptionClickListener(
    private val fragment: SettingsSubscriptionFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches call openSubscriptionManagement, so every action value, including unknown
        // ones, has the same effect.
        when (action) {
            ACTION_MANAGE_SUBSCRIPTION -> fragment.openSubscriptionManagement()
            else -> fragment.openSubscriptionManagement()
        }
    }

    companion object {
        const val ACTION_MANAGE_SUBSCRIPTION = 0
    }
}
