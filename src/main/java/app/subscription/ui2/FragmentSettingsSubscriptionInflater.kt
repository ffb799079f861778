/*
 * Builds a FragmentSettingsSubscriptionBinding from the fragment_settings_subscription layout. As
 * a Function3, it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) inflate function
 * is expected. invoke inflates the layout, attaches it to the parent only when asked, then looks
 * up three TextViews and casts the root to LinearLayout.
 */
package app.subscription.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import app.databinding.FragmentSettingsSubscriptionBinding

object FragmentSettingsSubscriptionInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSettingsSubscriptionBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentSettingsSubscriptionBinding {

        // Inflated detached so the parent can still supply layout params. When p3 is true the view
        // is added by hand, which needs a non-null p2, otherwise the !! throws
        // NullPointerException.
        val view = p1.inflate(R.layout.fragment_settings_subscription, p2, false)
        if (p3) { p2!!.addView(view) }

        // Resolve every child view; the id of the first missing one is reported
        var missingId = R.id.tv_manage_subscription
        // Each found view sets missingId to the next id before that id is looked up.
        val tvManageSubscription = ViewBindings.findChildViewById<TextView>(view, R.id.tv_manage_subscription)
        if (tvManageSubscription != null) {
            missingId = R.id.tv_subscription_status
            val tvSubscriptionStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subscription_status)
            if (tvSubscriptionStatus != null) {
                missingId = R.id.tv_subscription_valid_till
                val tvSubscriptionValidTill =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_subscription_valid_till)
                if (tvSubscriptionValidTill != null) {
                    return FragmentSettingsSubscriptionBinding(
                        view as LinearLayout,
                        tvManageSubscription,
                        tvSubscriptionStatus,
                        tvSubscriptionValidTill
                    )
                }
            }
        }
        // Reached when any lookup returned null; the message names the first id that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
