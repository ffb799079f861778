/*
 * The login step of onboarding. It wires the login form, policy links, Facebook button and Google
 * button to their listeners, and receives Google sign-in results through an activity-result
 * launcher. Google results go to the injected SocialSignInViewModel with the onboarding activity's
 * goal, motivations and daily goal. onCreate must run before any click, because it sets the
 * lateinit activity and Google client that the listeners read.
 */
package app.onboarding2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import api.request.LanguageKnowledge
import app.practice.KoinDependencyLookup
import app.databinding.FragmentOnboardingLoginBinding
import app.databinding.OnboardingBinding
import app.login.AuthResultCallback
import extensions.hide
import extensions.show
import com.solvedor.android.R
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ui.base.PresenterFragment

class LoginFragment2 : PresenterFragment<FragmentOnboardingLoginBinding>(FragmentLoginBindingInflater), LoginView {

    lateinit var onboardingActivity: OnboardingActivity
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * The view model is resolved once, on first access and under a lock, by KoinDependencyLookup;
     * the same object serves as the presenter.
     */
    val viewModel: SocialSignInViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinDependencyLookup(this, 6)) as Lazy<SocialSignInViewModel>

    override fun getPresenter() = viewModel

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * registerForActivityResult must be called while the fragment is being created, so the
     * launcher is set up as a property initializer.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSignedIn(result) }

    private fun onSignedIn(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; a cancelled or failed picker is ignored silently.
        if (result.resultCode == -1) {
            // The choices are read when the account task succeeds, not when the picker was
            // launched, and a missing goal is sent as 0.
            GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .addOnSuccessListener { account ->
                    viewModel.signInWithGoogle(
                        account,
                        LanguageKnowledge(onboardingActivity.selectedGoal ?: 0),
                        onboardingActivity.selectedItems,
                        onboardingActivity.getDailyGoalSetting()
                    )
                }
                .addOnFailureListener {
                    showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This throws if the fragment is detached, or if the host is not an OnboardingActivity.
        onboardingActivity = requireActivity() as OnboardingActivity
        val activity = requireActivity()
        // Ask for an ID token for the backend and for the user's e-mail address
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_server_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Listeners are attached only when a binding exists.
        binding?.let { binding ->
            binding.forgotPassword.setOnClickListener(FormClickListener(binding, this))
            binding.loginButton.setOnClickListener(FormClickListener(this, binding))
            binding.privacyTerms.termsView.setOnClickListener(LinkClickListener(this, 0))
            binding.privacyTerms.privacyView.setOnClickListener(LinkClickListener(this, 1))
            // The Facebook button asks only for the email permission, reports to this fragment,
            // and delivers its result to AuthResultCallback through callbackManager.
            binding.facebookButton.setPermissions("email")
            binding.facebookButton.setFragment(this)
            binding.facebookButton.registerCallback(callbackManager, AuthResultCallback(this, 1))
            binding.googleButton.setOnClickListener(LinkClickListener(this, 2))
        }
    }

    fun showLoggedInAndNavigate() {
        // 0 is Toast.LENGTH_SHORT; after the toast, the pager jumps to the START_JOURNEY card.
        Toast.makeText(requireContext(), getString(R.string.Home_Label_LoggedIn), 0).show()
        (onboardingActivity.binding as OnboardingBinding).pager.setCurrentItem(OnboardingCard.START_JOURNEY.position)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs it again.
        analytics.logScreenEvent("login_screen", LoginFragment2::class.java.simpleName)
    }

    fun hideLoading() {
        // With a null binding, both loading helpers do nothing.
        binding?.loadingView?.hide()
    }

    fun showLoading() {
        binding?.loadingView?.show()
    }

    companion object {
        const val UNSET_FLAG = 0
    }
}
