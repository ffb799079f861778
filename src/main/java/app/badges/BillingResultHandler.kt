/*
 * Applies a purchase result: it sets the premium flag, then reports success or shows an error on
 * the premium screen.
 */
package app.badges

import com.solvedor.android.ui.premium.PremiumActivity
import com.android.billingclient.api.BillingResult

class BillingResultHandler(
    private val premiumManager: BillingManager,
    private val premiumScreen: PremiumView
) {
    fun onBillingResult(billingResult: BillingResult) {
        // Response code 0 is the Play Billing OK code. The casts require premiumScreen to be a
        // PremiumActivity, or they throw ClassCastException.
        if (billingResult.responseCode == 0) {
            premiumManager.premium = true
            (premiumScreen as PremiumActivity).presenter.onPurchaseSuccess(premiumScreen)
        } else {
            // The error view is posted to the UI thread, while the success path calls the
            // presenter on the current thread.
            premiumManager.premium = false
            (premiumScreen as PremiumActivity).runOnUiThread { premiumScreen.showPurchaseError() }
        }
    }
}
