/*
 * Tests the premium purchase and subscription-settings paths under Robolectric against an
 * onboarded app. openPremiumFromHome taps Home's premium card and launches the premium screen the
 * tap starts, optionally waiting for its plans; signUp decides whether a user is signed in. Store
 * results come from BillingClient test hooks, and purchases are checked afterwards through the
 * UsersApi taken from Koin. openSubscriptionSettings opens settings from the home menu and enters
 * the subscription row. The hooks and Koin are cleared after each test so presets do not leak
 * between tests.
 */
package com.solvedor.android.premium

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.request.SubscriptionRequest
import app.badges.UserManager
import app.databinding.FragmentSettingsSubscriptionBinding
import app.network.api.UsersApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solvedor.android.R
import com.solvedor.android.data.model.SubscriptionPeriod
import com.solvedor.android.data.model.SubscriptionStatus
import com.solvedor.android.home.fragment
import com.solvedor.android.home.launch
import com.solvedor.android.home.onboardedApp
import com.solvedor.android.signUp
import com.solvedor.android.home.startHome
import com.solvedor.android.home.startedIntents
import com.solvedor.android.home.tapItem
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.ui.settings.SettingsActivity
import com.solvedor.android.ui.settings.subscription.SettingsSubscriptionFragment
import com.solvedor.android.waitUntil
import databinding.ActivityPremiumBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumJobsTest {
    @Before
    fun backend() {
        // Every test starts from an app that has already passed onboarding, so Home opens
        // directly.
        onboardedApp()
    }

    @After
    fun stop() {
        // Resetting the preset products and purchases to null returns billing to its default for
        // the next test.
        BillingClient.setProductDetailsForTest(null)
        BillingClient.setPurchasesForTest(null)
        stopKoin()
    }

    @Test
    fun theHomeCardOpensThePlansWithMonthlyPricesAndTwelveMonthsPreselected() {
        val premium = openPremiumFromHome()
        val plans = premium.subscriptionAdapter.items.map { it as app.viewmodel.SubscriptionViewModel }
        assertEquals(listOf(SubscriptionPeriod.ONE_MONTH, SubscriptionPeriod.THREE_MONTHS, SubscriptionPeriod.SIX_MONTHS, SubscriptionPeriod.TWELVE_MONTHS), plans.map { it.subscriptionPeriod })
        // Prices are per month; each discount is measured against the one-month 9.99, e.g. 3.99 /
        // 9.99 ≈ 0.40, giving 60%, and 7.33 / 9.99 ≈ 0.73, giving 27%.
        assertEquals(listOf("9.99", "7.33", "5.99", "3.99"), plans.map { it.price })
        assertEquals(listOf("0%", "27%", "40%", "60%"), plans.map { it.discount })
        assertEquals(SubscriptionPeriod.TWELVE_MONTHS, premium.selectedPlan()!!.subscriptionPeriod)
        assertEquals(4, premium.findViewById<RecyclerView>(R.id.rv_subscriptions).adapter!!.itemCount)

        val links = (premium.binding as ActivityPremiumBinding).vFooterPrivacy
        links.termsView.performClick()
        links.privacyView.performClick()
        // The terms and privacy links each start one ACTION_VIEW intent, two in all.
        assertEquals(2, premium.startedIntents().count { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun withoutTheStoresProductTheRetryViewShows() {
        // An empty product list from the store means no plan loads, so the helper must not wait
        // for a selected plan.
        BillingClient.setProductDetailsForTest(emptyList())
        val premium = openPremiumFromHome(plansLoaded = false)
        assertTrue(waitUntil { (premium.binding as ActivityPremiumBinding).vErrorData.root.visibility == View.VISIBLE })
    }

    @Test
    fun buyingEndsUnpaidUnlessAPurchaseIsMadeAndThenIsValidatedOnTheServer() {
        val user = signUp()
        val premium = openPremiumFromHome()
        val binding = premium.binding as ActivityPremiumBinding

        // With no purchase preset, subscribing returns to the plan content without finishing, and
        // the user stays non-premium.
        binding.btSubscribe.performClick()
        assertTrue(waitUntil { binding.nsvContent.visibility == View.VISIBLE })
        assertFalse(premium.isFinishing)
        assertFalse(user.premium)

        // Once a purchase is preset, subscribing finishes the screen with result code 4563, and
        // the server must then report an active twelve-month subscription, the preselected plan.
        BillingClient.setPurchasesForTest(listOf(Purchase("""{"purchaseToken":"test-token-1","productId":"solvedor_premium"}""", "")))
        binding.btSubscribe.performClick()
        assertTrue(waitUntil { premium.isFinishing })
        assertEquals(4563, shadowOf(premium).resultCode)
        val latest = GlobalContext.get().get<UsersApi>().getLatestSubscriptions(user.getUserId()).blockingGet()
        assertEquals(SubscriptionPeriod.TWELVE_MONTHS, latest.period)
        assertEquals(SubscriptionStatus.ACTIVE, latest.status)
    }

    @Test
    fun aSignedOutBuyerIsSentToSignInFirst() {
        // With no signUp, subscribing only starts the authorization screen.
        val premium = openPremiumFromHome()
        (premium.binding as ActivityPremiumBinding).btSubscribe.performClick()
        assertEquals(AuthorizationActivity::class.java.name, premium.startedIntents().single().component!!.className)
    }

    @Test
    fun restoreWithNothingBoughtShowsThePlansAndAVoucherIsRedeemedOnTheStorePage() {
        signUp()
        val premium = openPremiumFromHome()
        val binding = premium.binding as ActivityPremiumBinding

        // Restoring with nothing bought shows the plans and footer again and leaves the screen
        // open.
        binding.tvRestorePurchases.performClick()
        assertTrue(waitUntil { binding.nsvContent.visibility == View.VISIBLE && binding.flFooter.visibility == View.VISIBLE })
        assertFalse(premium.isFinishing)

        // The first tap opens the store's redeem page; subscribing with a code opens it again with
        // that code as a query parameter, and the user stays non-premium.
        binding.tvRedeemVoucherCode.performClick()
        binding.etVoucherCode.setText("SPRING-24")
        binding.btSubscribe.performClick()
        val pages = premium.startedIntents().map { it.data.toString() }
        assertEquals(listOf("https://play.google.com/redeem", "https://play.google.com/redeem?code=SPRING-24"), pages)
        assertFalse(GlobalContext.get().get<UserManager>().premium)
    }

    @Test
    fun theSubscriptionSettingsShowTheServersActiveSubscriptionAndManageOpensTheStore() {
        val user = signUp()
        // A subscription the server holds for this user (the test's own purchase record).
        GlobalContext.get().get<UsersApi>().createSubscription(user.getUserId(), SubscriptionRequest(SubscriptionPeriod.ONE_MONTH, "server-token-1", user.getUserId())).blockingGet()
        // Home starts after the server subscription exists, and the user manager must pick it up
        // as active with an expiry date.
        val (activity, _) = startHome()
        assertTrue(waitUntil { user.subscriptionStatus == SubscriptionStatus.ACTIVE && user.expiryDate != null })

        val (settings, binding) = openSubscriptionSettings(activity)
        assertEquals(activity.getString(R.string.Subscription_Label_Premium), binding.statusText.text.toString())
        assertEquals(View.VISIBLE, binding.tvSubscriptionValidTill.visibility)
        binding.tvManageSubscription.performClick()
        val page = settings.startedIntents().single().data.toString()
        // Only the prefix up to the package parameter is checked, so the package name itself is
        // not fixed by the test.
        assertTrue(page.startsWith("https://play.google.com/store/account/subscriptions?sku=solvedor_premium&package="))
    }

    @Test
    fun withoutASubscriptionTheSettingsShowItInactive() {
        val user = signUp()
        val (activity, _) = startHome()
        val (_, binding) = openSubscriptionSettings(activity)
        assertEquals(activity.getString(R.string.Subscription_Label_InactiveSubscription), binding.statusText.text.toString())
        assertEquals(View.GONE, binding.tvSubscriptionValidTill.visibility)
        assertFalse(user.premium)
    }

    /** Home's premium card, tapped, and the premium screen it starts, with its plans loaded. */
    private fun openPremiumFromHome(plansLoaded: Boolean = true): PremiumActivity {
        val (activity, home) = startHome()
        home.binding!!.homeCard.titleView.performClick()
        // The card tap must start exactly one intent, which is then launched as the premium
        // activity.
        val premium = activity.startedIntents().single().launch<PremiumActivity>()
        if (plansLoaded) assertTrue(waitUntil { premium.selectedPlan() != null })
        return premium
    }

    /** Home menu → settings → the subscription row. */
    private fun openSubscriptionSettings(activity: Activity): Pair<SettingsActivity, FragmentSettingsSubscriptionBinding> {
        shadowOf(activity).clickMenuItem(R.id.settings)
        val settings = activity.startedIntents().single().launch<SettingsActivity>()
        val list = settings.fragment<com.solvedor.android.ui.settings.SettingsFragment>()!!.binding!!.recyclerView
        waitUntil { list.adapter != null }
        // Row 2 of the settings list is the subscription entry, and its fragment has to create a
        // view before its binding is returned.
        list.tapItem(2)
        assertTrue(waitUntil { settings.fragment<SettingsSubscriptionFragment>()?.view != null })
        return settings to settings.fragment<SettingsSubscriptionFragment>()!!.binding!!
    }
}
