/*
 * Holds the Play Billing client for the premium subscription. It also turns product pricing into
 * subscription view models. init builds the client and routes purchase updates to
 * callbackListener. It also builds the product query for the single subscription product. The
 * companion picks a pricing phase and an offer token from the returned product details.
 */
package app.badges

import android.content.Context
import app.viewmodel.SubscriptionViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.SubscriptionPeriod
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.core.component.KoinComponent

class BillingManager(
    context: Context
) : KoinComponent {
    val billingClient: BillingClient
    var productDetails: ProductDetails? = null
    var callbackListener: PurchaseCallback? = null
    /**
     * Set from outside, for example by BillingResultHandler after a purchase result.
     */
    var premium = false
    val productQueryParams: QueryProductDetailsParams
    var selectedPeriod = SubscriptionPeriod.TWELVE_MONTHS

    /**
     * Maps an ISO billing period to a label, a month count and a fixed discount text. The monthly
     * price is floored to two decimals. Example: P1Y at 59_990_000 micros gives 59.99 / 12 ≈
     * 4.9991, which floors to "4.99". Any period other than P1M, P3M or P6M is treated as twelve
     * months. Only "P1Y" itself sets the two boolean flags.
     */
    fun buildSubscriptionOption(
        pricingPhase: ProductDetails.PricingPhase,
        billingPeriod: String,
        offerToken: String?,
        selectedPeriod: SubscriptionPeriod
    ): SubscriptionViewModel {
        val label = when (billingPeriod) {
            "P1M" -> R.string.Subscription_Label_OneMonth
            "P3M" -> R.string.Subscription_Label_ThreeMonths
            "P6M" -> R.string.Subscription_Label_SixMonths
            else -> R.string.Subscription_Label_OneYear
        }
        val monthsInPeriod = when (billingPeriod) {
            "P1M" -> 1
            "P3M" -> 3
            "P6M" -> 6
            else -> 12
        }
        val priceMicros = pricingPhase.priceMicros.toFloat()
        return SubscriptionViewModel(
            label,
            BigDecimal((priceMicros / monthsInPeriod / 1000000.0f).toString()).setScale(2, RoundingMode.FLOOR).toFloat().toString(),
            pricingPhase.formattedPrice,
            when (billingPeriod) {
                "P1M" -> "0%"
                "P3M" -> "27%"
                "P6M" -> "40%"
                else -> "60%"
            },
            billingPeriod == "P1Y",
            billingPeriod == "P1Y",
            offerToken.orEmpty(),
            selectedPeriod
        )
    }

    companion object {
        /**
         * Throws NoSuchElementException on an empty phase list. Only a strictly higher price
         * replaces the current pick. Example: phases [0, 4_990_000] return the second one. If
         * every phase costs 0, the first is kept.
         */
        fun selectHighestPricePhase(offerDetails: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase {
            val phases = offerDetails.pricingPhases.pricingPhaseList
            var highestPricePhase: ProductDetails.PricingPhase = phases.first()
            var highestPrice: Long = 0
            for (phase in phases) {
                if (phase.priceMicros > highestPrice) {
                    highestPrice = phase.priceMicros
                    highestPricePhase = phase
                }
            }
            return highestPricePhase
        }

        /**
         * Only offers on the given base plan with a non-empty offerId count, so plain base plans
         * are skipped. Example: offer A [0, 4_990_000] and offer B [1_990_000] return A's token.
         * No matching offer returns "".
         */
        fun findCheapestOfferToken(productId: String, subscriptionOfferDetails: ArrayList<ProductDetails.SubscriptionOfferDetails>): String {
            var minPrice = Long.MAX_VALUE
            var selectedOfferToken = ""
            if (subscriptionOfferDetails.isNotEmpty()) {
                val filteredOffers = ArrayList<ProductDetails.SubscriptionOfferDetails>()
                for (offer in subscriptionOfferDetails) {
                    if (offer.basePlanId == productId) {
                        val offerId = offer.offerId
                        if (offerId != null && offerId.isNotEmpty()) {
                            filteredOffers.add(offer)
                        }
                    }
                }
                // Token of the offer holding the cheapest single pricing phase
                for (offer in filteredOffers) {
                    for (phase in offer.pricingPhases.pricingPhaseList) {
                        val phasePrice = phase.priceMicros
                        if (phasePrice < minPrice) {
                            minPrice = phasePrice
                            selectedOfferToken = offer.offerToken
                        }
                    }
                }
            }
            return selectedOfferToken
        }
    }

    init {
        // Updates that arrive while callbackListener is null are dropped.
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
            callbackListener?.onPurchasesUpdated(billingResult, purchases)
        }
        val newBuilder = BillingClient.newBuilder(context)
        billingClient = newBuilder.setListener(purchaseUpdateListener).build()
        val product = Product.newBuilder()
        product.setProductId("solvedor_premium")
        // "subs" is the Play Billing product type for subscriptions.
        product.setProductType("subs")
        val prod = listOf(product.build())
        val newBuilder2 = QueryProductDetailsParams.newBuilder()
        // Rejects an empty product list and mixed product types
        newBuilder2.setProductList(prod)
        productQueryParams = newBuilder2.build()
    }
}
