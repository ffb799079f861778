package c2

import android.content.Intent
import android.net.Uri
import api.request.SubscriptionRequest
import app.network.api.UsersApi
import app.rx.RxUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryPurchasesParams
import com.solvedor.android.data.model.SubscriptionPeriod
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.premium.PremiumActivity
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter
import app.badges.BillingManager
import managers.PremiumView
import managers.UserManager

class BillingPresenter(
    val subscriptionManager: BillingManager,
    val usersService: UsersApi,
    val userManager: UserManager
) : BasePresenter()
{
    /**
     * Queries the product details when the billing client has already been started,
     * otherwise starts the connection to the billing service.
     */
    fun connect(onBillingClientConnectedListener: PremiumView) {
        val manager = subscriptionManager
        if (manager.billingClient.isReady) {
            // Each failure still reaches the listener, with an empty list, so it always gets a
            // result.
            manager.billingClient.queryProductDetailsAsync(
                manager.productQueryParams,
                ProductDetailsListener(manager, onBillingClientConnectedListener)
            )
        } else {
            // The listener is told about every outcome of the setup; a successful one goes on to
            // the product details.
            manager.billingClient.startConnection(BillingConnectionListener(manager, onBillingClientConnectedListener))
        }
    }

    /**
     * A purchase is recorded on the server for the signed-in user (retried 3 times, 1.5 s apart).
     * The screen shows loading meanwhile and then finishes on success or shows the plans again.
     */
    fun validateSubscription(purchaseToken: String, subscriptionPeriod: SubscriptionPeriod) {
        // Set before the request is sent, so it stays true even if validation later fails.
        userManager.sessionSynced = true
        val userId = userManager.getUserId()
        RxUtils.applySchedulers(
            usersService.createSubscription(userId, SubscriptionRequest(subscriptionPeriod, purchaseToken, userId))
                .retryWhen(RetryDelayFunction)
        )
            .doOnSubscribe(PremiumStateConsumer(this, 0))
            .subscribe(PremiumStateConsumer(this, 1), PremiumStateConsumer(this, 2))
            .addTo(disposables)
    }

    /**
     * Signed-out users log in first. A voucher code is redeemed on the store's own redeem page;
     * without one, the selected plan is bought through the billing flow.
     */
    fun subscribe(voucherCode: String) {
        val activity = view as PremiumActivity? ?: return
        if (!userManager.hasUserId()) {
            activity.resultLauncher.launch(Intent(activity, AuthorizationActivity::class.java))
            return
        }
        if (voucherCode.isNotBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/redeem?code=" + Uri.encode(voucherCode.trim()))))
            return
        }
        // Nothing happens until a plan is selected and the product details have loaded.
        val plan = activity.selectedPlan() ?: return
        val productDetails = subscriptionManager.productDetails ?: return
        subscriptionManager.selectedPeriod = plan.subscriptionPeriod
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(plan.offerIdToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        subscriptionManager.billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * The store's subscriptions already bought on this account are recorded again, as a new
     * purchase would be; with none, the screen says so.
     */
    fun restorePurchases() {
        val activity = view as PremiumActivity? ?: return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        subscriptionManager.billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (purchases.isNotEmpty()) {
                activity.onPurchasesUpdated(billingResult, purchases)
            } else {
                activity.runOnUiThread { activity.showPurchaseError() }
            }
        }
    }

    /**
     * Opens the store's page for redeeming a code.
     */
    fun onRedeemVoucherClicked() {
        (view as PremiumActivity?)?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/redeem")))
    }

    fun onTermsClicked() {
        (view as PremiumActivity?)?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/terms")))
    }

    fun onPrivacyClicked() {
        (view as PremiumActivity?)?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy")))
    }
}
