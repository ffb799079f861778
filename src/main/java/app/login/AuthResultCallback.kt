/*
 * Receives the Facebook SDK's login outcome and passes the access token on to whichever screen
 * started the login, chosen by tag. Tag 0 sends it to the login screen's presenter to fetch the
 * Facebook profile. Any other tag starts the onboarding view model's Facebook login, together with
 * the goal, items and daily goal the onboarding activity holds. Cancel logs out of the Facebook
 * session, and an error shows a snackbar on the owner.
 */
package app.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.AccessToken as FacebookToken
import com.solvedor.android.R
import ui.base.PresenterFragment
import com.solvedor.android.ui.authorization.login.LoginFragment
import onboarding.OnboardingLoginFragment
import api.request.LanguageKnowledge
import com.facebook.login.LoginManager as FacebookLoginManager
import com.facebook.login.LoginResult as SignInResult

/**
 * The owner must be a LoginFragment when tag is 0 and an OnboardingLoginFragment otherwise, or the
 * casts below throw ClassCastException once a token arrives.
 */
class AuthResultCallback(val owner: PresenterFragment<*>, val tag: Int) :
    FacebookCallback<SignInResult> {

    override fun onCancel() {
        when (tag) {
            // Both branches log out the same way, so tag has no effect on cancel.
            0 -> FacebookLoginManager.getInstance().logOut()
            else -> FacebookLoginManager.getInstance().logOut()
        }
    }

    /**
     * Takes a token directly instead of a LoginResult and routes it by tag exactly as onSuccess
     * does.
     */
    fun onSubmit(accessToken: FacebookToken) {
        when (tag) {
            0 -> (owner as LoginFragment).getPresenter().requestFacebookProfile(accessToken)
            else -> {
                val fragment = owner as OnboardingLoginFragment
                // selectedGoal falls back to 0 when the activity holds none, so LanguageKnowledge
                // always gets a non-null value.
                fragment.viewModel.startFacebookLogin(
                    accessToken,
                    LanguageKnowledge(fragment.onboardingActivity.selectedGoal ?: 0),
                    fragment.onboardingActivity.selectedItems,
                    fragment.onboardingActivity.getDailyGoalSetting()
                )
            }
        }
    }

    override fun onSuccess(result: SignInResult) {
        // Only the access token is read from the SDK result.
        val accessToken = result.accessToken
        when (tag) {
            0 -> (owner as LoginFragment).getPresenter().requestFacebookProfile(accessToken)
            else -> {
                val fragment = owner as OnboardingLoginFragment
                fragment.viewModel.startFacebookLogin(
                    accessToken,
                    LanguageKnowledge(fragment.onboardingActivity.selectedGoal ?: 0),
                    fragment.onboardingActivity.selectedItems,
                    fragment.onboardingActivity.getDailyGoalSetting()
                )
            }
        }
    }

    /**
     * A failed Facebook log-in leaves the user on the form with the generic error.
     */
    override fun onError(error: FacebookException) {
        owner.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
    }
}
