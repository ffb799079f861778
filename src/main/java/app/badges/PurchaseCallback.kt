package app.badges

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Receives the purchases the billing client reports while the premium screen is open.
 */
interface PurchaseCallback {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
