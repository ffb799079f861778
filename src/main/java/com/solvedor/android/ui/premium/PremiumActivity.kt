/*
 * A subscription purchase screen. In onCreate it registers itself as the purchase callback on the
 * presenter's subscription manager, wires its buttons to presenter actions and then calls connect.
 * The presenter answers through showSubscriptions, which builds the plan list, or
 * showBillingError, which shows the retry view. Billing results arrive in onPurchasesUpdated,
 * which either hands the purchase token to validateSubscription or shows the content again.
 * subscriptionResult ends the flow by finishing with a result code or by showing the content, and
 * onDestroy clears the callback so the manager stops calling this activity.
 */
package com.solvedor.android.ui.premium

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SubscriptionViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import androidx.navigation.ActivityNavigator
import androidx.viewbinding.ViewBinding
import ui.base.PresenterActivity
import c2.BillingPresenter
import billing.PremiumScreen
import com.solvedor.android.R
import app.badges.PreferencesManager as Preferences
import common.PurchaseCallback
import databinding.ActivityPremiumBinding
import org.koin.android.ext.android.get
import app.subscription.ui.SubscriptionAdapter
import util.ViewUtils

class PremiumActivity : PresenterActivity(0),
    PremiumScreen,
    PurchaseCallback {

    override val presenter: BillingPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingPresenter>() }
    private val preferences: Preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Preferences>() }

    /**
     * This launcher is registered as a field initializer because result launchers must be
     * registered before the activity is started. An OK result counts as success and is passed to
     * subscriptionResult.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val billingFlowParams = activityResult.resultCode == Activity.RESULT_OK
        subscriptionResult(billingFlowParams)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityPremiumBinding.inflate(layoutInflater)
    }

    lateinit var subscriptionAdapter: SubscriptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.subscriptionManager.callbackListener = this
        with(binding as ActivityPremiumBinding) {
            // The footer stays activated while content remains below. Once the view reaches the
            // bottom, canScrollVertically(1) turns false and the footer is deactivated.
            nsvContent.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
                    flFooter.isActivated = view.canScrollVertically(1)
                }
            )

            ivClose.setOnClickListener { finish() }
            // The button and the voucher field share one listener. Either one passes the current
            // voucher text, which may be empty, to subscribe.
            val subscribeClickListener = View.OnClickListener {
                presenter.subscribe(etVoucherCode.text.toString())
            }
            btSubscribe.setOnClickListener(subscribeClickListener)
            etVoucherCode.setOnClickListener(subscribeClickListener)

            val freeTrialIncluded = getString(R.string.Subscription_Label_FreeTrialIncluded)
            // The second label is lowercased before both labels fill the free_trial_placeholder
            // format string.
            val cancelAnyTime = getString(R.string.Subscription_Label_CancelAnyTime).lowercase()
            val trialText = getString(R.string.free_trial_placeholder, freeTrialIncluded, cancelAnyTime)
            tvTrialText.text = trialText

            with(vFooterPrivacy) {
                termsView.setOnClickListener { presenter.onTermsClicked() }
                privacyView.setOnClickListener { presenter.onPrivacyClicked() }
            }

            tvRestorePurchases.setOnClickListener { presenter.restorePurchases() }
            tvRedeemVoucherCode.setOnClickListener { presenter.onRedeemVoucherClicked() }

            // Retry repeats the same connect call that onCreate makes.
            vErrorData.tvRetry.setOnClickListener { presenter.connect(this@PremiumActivity) }
        }
        // Connect runs only after the callback listener is set above, so purchase callbacks
        // already have a receiver.
        presenter.connect(this)
    }

    override fun onDestroy() {
        // The listener is cleared before super.onDestroy so the manager does not keep calling a
        // destroyed activity.
        presenter.subscriptionManager.callbackListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The screen event is logged on every resume, not only on the first start.
        navigator.logScreenEvent(PREMIUM_SCREEN_EVENT, PremiumActivity::class.java.simpleName)
    }

    /**
     * finishes with result code 4563 after a successful purchase, otherwise shows the content again
     */
    fun subscriptionResult(isSuccess: Boolean) {
        if (isSuccess) {
            setResult(4563)
            finish()
        } else {
            with(binding as ActivityPremiumBinding) {
                ViewUtils.show(nsvContent)
                ViewUtils.show(flFooter)
            }
        }
    }

    /**
     * hide loading view only
     */
    fun hideLoading() {
        with(binding as ActivityPremiumBinding) {
            ViewUtils.hide(vLoading.pbLoading)
        }
    }

    /**
     * The plan row picked on screen, or null while the plans have not loaded.
     */
    fun selectedPlan(): SubscriptionViewModel? =
        if (::subscriptionAdapter.isInitialized) {
            // Every adapter item is cast to SubscriptionViewModel, and the first one marked
            // selected is returned. If no row is selected, the result is null even after loading.
            subscriptionAdapter.items.map { it as SubscriptionViewModel }.firstOrNull { it.isSelected }
        } else {
            null
        }

    override fun showSubscriptions(subscriptions: List<SubscriptionViewModel>) {
        // A new adapter replaces any earlier one each time plans arrive, so the previous selection
        // state is dropped.
        subscriptionAdapter = SubscriptionAdapter(subscriptions)
        val rvSubscriptions = findViewById<RecyclerView>(R.id.rv_subscriptions)
        rvSubscriptions.layoutManager = LinearLayoutManager(this)
        rvSubscriptions.adapter = subscriptionAdapter
        // After a retry succeeds, hiding the error view here leaves only the plan list visible.
        ViewUtils.hide((binding as ActivityPremiumBinding).vErrorData.root)
        hideLoading()
    }

    /**
     * The store could not be reached or has no plans: the retry view shows.
     */
    override fun showBillingError() {
        hideLoading()
        ViewUtils.show((binding as ActivityPremiumBinding).vErrorData.root)
    }

    override fun showPurchaseError() {
        subscriptionResult(false)
    }

    /**
     * A completed purchase is recorded on the server; only the first purchase is used, and a
     * missing token is sent as the empty string. Anything else shows the plans again.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchaseToken = purchases?.firstOrNull()?.purchaseToken ?: ""
            // The period is read from the manager on the billing callback's thread, before the
            // work is posted.
            val subscriptionPeriod = presenter.subscriptionManager.selectedPeriod
            // Both branches post to the UI thread, so the presenter and the views are used on the
            // main thread whichever thread delivers the billing result.
            runOnUiThread { presenter.validateSubscription(purchaseToken, subscriptionPeriod) }
        } else {
            runOnUiThread { showPurchaseError() }
        }
    }

    override fun finish() {
        super.finish()
        // The pop animations are applied after super.finish so they replace the default transition
        // for this close.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    companion object {
        const val PREMIUM_SCREEN_EVENT = "subscribe_screen"
    }
}
