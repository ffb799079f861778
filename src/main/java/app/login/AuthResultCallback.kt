package app.login

import auth.AuthResultListener
import auth.FacebookToken
import auth.Releasable
import ui.base.PresenterFragment
import com.solvedor.android.ui.authorization.login.LoginFragment
import onboarding.OnboardingLoginFragment
import api.request.LanguageKnowledge
import social.FacebookLoginManager
import social.SignInResult

/**
 * Tag 0 requires owner to be a LoginFragment. Any other tag casts owner to
 * OnboardingLoginFragment, so a mismatched owner and tag throws ClassCastException.
 */
class AuthResultCallback(val owner: PresenterFragment, val tag: Int) :
    AuthResultListener,
    Releasable {

    override fun release() {
        when (tag) {
            // Both branches log out the same way, so tag has no effect on release.
            0 -> FacebookLoginManager.Companion.getInstance().logOut()
            else -> FacebookLoginManager.Companion.getInstance().logOut()
        }
    }

    override fun onSubmit(accessToken: FacebookToken) {
        when (tag) {
            0 -> (owner as LoginFragment).presenter.requestFacebookProfile(accessToken)
            else -> {
                val fragment = owner as OnboardingLoginFragment
                // A missing selectedGoal is sent as 0.
                fragment.presenter.startFacebookLogin(
                    accessToken,
                    LanguageKnowledge(fragment.onboardingActivity.selectedGoal ?: 0),
                    fragment.onboardingActivity.selectedItems,
                    fragment.onboardingActivity.getDailyGoalSetting()
                )
            }
        }
    }

    override fun onResult(result: SignInResult) {
        // The token is taken from the result and then follows the same route as onSubmit.
        val accessToken = result.accessToken
        when (tag) {
            0 -> (owner as LoginFragment).presenter.requestFacebookProfile(accessToken)
            else -> {
                val fragment = owner as OnboardingLoginFragment
                fragment.presenter.startFacebookLogin(
                    accessToken,
                    LanguageKnowledge(fragment.onboardingActivity.selectedGoal ?: 0),
                    fragment.onboardingActivity.selectedItems,
                    fragment.onboardingActivity.getDailyGoalSetting()
                )
            }
        }
    }
}
