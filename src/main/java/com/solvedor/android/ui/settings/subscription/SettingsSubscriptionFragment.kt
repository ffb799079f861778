/*
 * Shows the user's subscription state from the injected UserManager when the view is created. A
 * user without a user id is shown as inactive. For other users the label depends on
 * subscriptionStatus: active users get a premium label, an optional expiry line and a manage
 * button, while grace-period, expired and canceled states hide both extras. The manage button
 * opens the Play Store subscription page for a fixed sku and this app's package.
 */
package com.solvedor.android.ui.settings.subscription

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.databinding.FragmentSettingsSubscriptionBinding
import org.koin.android.ext.android.inject
import app.subscription.ui2.FragmentSettingsSubscriptionInflater
import settingssubscription.SettingsSubscriptionPresenter
import com.solvedor.android.data.model.SubscriptionStatus
import services.UserManager
import extensions.hide
import extensions.show
import com.solvedor.android.R
import ui.base.BasePresenter
import ui.base.PresenterFragment
import java.text.SimpleDateFormat
import java.util.Locale

class SettingsSubscriptionFragment : PresenterFragment<FragmentSettingsSubscriptionBinding>(FragmentSettingsSubscriptionInflater) {

  private val viewModel: SettingsSubscriptionPresenter by inject()
  private val subscriptionManager: UserManager by inject()

  override fun getPresenter(): BasePresenter {
    return viewModel
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    analytics.logScreenView("settings_subscription_screen", "SettingsSubscriptionFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsSubscriptionBinding?)?.let { binding ->
      val isSignedIn = subscriptionManager.hasUserId()
      val statusView = binding.statusText
      val tillView = binding.tvSubscriptionValidTill
      val manageButton = binding.tvManageSubscription

      if (isSignedIn.not()) {
        statusView.text = getString(R.string.Subscription_Label_InactiveSubscription)
        tillView.hide()
        manageButton.show()
        manageButton.setOnClickListener { openSubscriptionManagement() }
      } else {
        val status = subscriptionManager.subscriptionStatus
        when (status) {
          SubscriptionStatus.ACTIVE -> {
            // The pattern gives a two-digit day, the full month name in the device locale and a
            // four-digit year.
            val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            statusView.text = getString(R.string.Subscription_Label_Premium)
            val date = subscriptionManager.expiryDate
            // With a null expiryDate the line is neither shown nor hidden here, so it keeps its
            // layout visibility.
            if (date != null) {
              tillView.show()
              tillView.text = getString(R.string.Subscription_Label_ValidTill, dateFormat.format(date))
            }
            manageButton.show()
            manageButton.setOnClickListener { openSubscriptionManagement() }
          }
          SubscriptionStatus.GRACE_PERIOD -> {
            statusView.text = getString(R.string.Subscription_Label_PremiumTrial)
            tillView.hide()
            manageButton.hide()
          }
          SubscriptionStatus.EXPIRED, SubscriptionStatus.CANCELED -> {
            statusView.text = getString(R.string.Subscription_Label_InactiveSubscription)
            tillView.hide()
            manageButton.hide()
          }
          else -> {}
        }
      }
    }
  }

  fun openSubscriptionManagement() {
    // ActivityNotFoundException is thrown when no app can handle the view intent; it is only
    // printed, so the tap then does nothing visible.
    try {
      val sku = "solvedor_premium"
      val packageName = requireActivity().packageName
      // The sku is fixed, and the package name comes from the hosting activity at tap time.
      val url = "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()
    }
  }
}
