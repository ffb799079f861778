package c2

import android.os.Handler
import android.os.Looper
import app.badges.BillingManager
import app.badges.PremiumView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Set up once the billing service is bound: the product details are queried next. A failed setup
 * shows the retry view; a lost connection is set up again by the next connect.
 */
class BillingConnectionListener(
    private val manager: BillingManager,
    private val view: PremiumView
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.billingClient.queryProductDetailsAsync(manager.productQueryParams, ProductDetailsListener(manager, view))
        } else {
            Handler(Looper.getMainLooper()).post { view.showBillingError() }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
