package app.badges

import app.viewmodel.SubscriptionViewModel
import ui.base.BaseView

/**
 * The premium screen as billing reports to it: the plans read from the store, a store that could
 * not be reached, and a purchase that did not go through.
 */
interface PremiumView : BaseView {
    fun showSubscriptions(subscriptions: List<SubscriptionViewModel>)
    fun showBillingError()
    fun showPurchaseError()
}
