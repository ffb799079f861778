/*
 * Turns a click into an outcome chosen by the action number fixed at construction. Two numbers
 * start a view intent for a web page. Every other number switches the onboarding pager to the
 * login card.
 */
package app.onboarding.register

import android.content.Intent
import android.net.Uri
import android.view.View
import app.databinding.OnboardingBinding
import com.solvedor.android.ui.onboarding.card.OnboardingCard

/** Handles the register screen's links: 0 opens the terms, 1 the privacy policy, anything else goes to login. */
class RegisterClickListener(
  val fragment: RegisterFragment2,
  val action: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val selectedAction: Int = action
    val fragment: RegisterFragment2 = fragment
    // 0 skips both checks and reaches the terms intent at the end; 1 fails only the inner check
    // and gets the privacy intent.
    if (selectedAction != 0) {
      if (selectedAction != 1) {
        val onboardingActivity = fragment.onboardingActivity
        val binding = onboardingActivity.binding as OnboardingBinding
        onboardingActivity.hideTabs()
        binding.viewPager.setCurrentItem(OnboardingCard.ACCOUNT_LOGIN.position)
        return
      }
      fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/privacy")))
      return
    }
    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms")))
  }
}
