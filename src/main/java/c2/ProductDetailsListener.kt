package c2

import android.os.Handler
import android.os.Looper
import app.badges.BillingManager
import app.badges.PremiumView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.solvedor.android.data.model.SubscriptionPeriod

/**
 * Turns the premium product's base plans into plan rows (one per billing period, priced by its
 * highest phase, bought with the plan's cheapest offer) and hands them to the screen on the main
 * thread. No product, no plan, or a failed query, shows the retry view.
 */
class ProductDetailsListener(
    private val manager: BillingManager,
    private val view: PremiumView
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val details = productDetailsList.firstOrNull()
        val handler = Handler(Looper.getMainLooper())
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
            handler.post { view.showBillingError() }
            return
        }
        manager.productDetails = details
        val offers = ArrayList(details.subscriptionOfferDetails ?: emptyList())
        val options = offers.filter { it.offerId == null }.map { basePlan ->
            val phase = BillingManager.selectHighestPricePhase(basePlan)
            val offerToken = BillingManager.findCheapestOfferToken(basePlan.basePlanId, offers).ifEmpty { basePlan.offerToken }
            manager.buildSubscriptionOption(phase, phase.billingPeriod, offerToken, periodOf(phase.billingPeriod))
        }.sortedBy { it.subscriptionPeriod }
        if (options.isEmpty()) {
            handler.post { view.showBillingError() }
            return
        }
        handler.post { view.showSubscriptions(options) }
    }

    private fun periodOf(billingPeriod: String): SubscriptionPeriod = when (billingPeriod) {
        "P1M" -> SubscriptionPeriod.ONE_MONTH
        "P3M" -> SubscriptionPeriod.THREE_MONTHS
        "P6M" -> SubscriptionPeriod.SIX_MONTHS
        else -> SubscriptionPeriod.TWELVE_MONTHS
    }
}
