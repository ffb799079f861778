package com.solvedor.android.ui.authorization.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.FragmentLoginBinding
import app.login.AuthResultCallback
import app.login.KoinLazyResolver
import app.login.LoginBindingInflater
import app.login.LoginClickListener
import app.login.LoginNavigationClickListener
import app.login.LoginPresenter
import app.login.LoginView
import app.util.ViewUtils
import com.solvedor.android.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.facebook.CallbackManager
import ui.base.PresenterFragment

class LoginFragment : PresenterFragment<FragmentLoginBinding>(LoginBindingInflater),
    LoginView {
    private val presenter: Lazy<LoginPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 0)) as Lazy<LoginPresenter>
    val callbackManager = CallbackManager.Factory.create()
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Registered as a property initializer so it happens before the fragment is started.
     * Registering for activity results after that throws IllegalStateException.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        androidx.core.view.inputmethod.a_2(this, 6))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = requireActivity()
        // The ID token is requested for the server client id in resources. requestEmail adds the
        // account email to the sign-in result.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_server_id))
            .requestEmail()
            .build()
        // Built in onCreate rather than as a property because requireActivity fails before the
        // fragment is attached.
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    override fun getPresenter(): LoginPresenter {
        return presenter.value
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no binding there is no view to wire, so setup is skipped instead of crashing.
        val binding = binding ?: return
        binding.emailLoginButton.setOnClickListener(LoginClickListener(binding, this))
        binding.registerButton.setOnClickListener(LoginClickListener(this, binding))
        binding.guestButton.setOnClickListener(LoginNavigationClickListener(this, 0))
        binding.privacyTerms.run {
            termsView.setOnClickListener(LoginNavigationClickListener(this@LoginFragment, 1))
            privacyView.setOnClickListener(LoginNavigationClickListener(this@LoginFragment, 2))
        }


        // setFragment makes this fragment the one that starts the login. callbackManager is a
        // field so the registered callback outlives this method.
        binding.facebookLoginButton.apply {
            setPermissions("email")
            setFragment(this@LoginFragment)
            registerCallback(callbackManager, AuthResultCallback(this@LoginFragment, 0))
        }
        binding.googleLoginButton.setOnClickListener(LoginNavigationClickListener(this, 3))
    }

    override fun onLoginSuccess() {
        Toast.makeText(requireContext(), getString(R.string.Home_Label_LoggedIn), Toast.LENGTH_SHORT)
            .show()
        requireActivity().run {
            // Replaces the default result the host activity set in onCreate, so the caller can
            // tell a completed login from a plain close.
            setResult(3214)
            finish()
        }
    }

    override fun showProgress() {
        // Null-safe because the presenter may report progress after the view is destroyed.
        binding?.progressContainer?.let { ViewUtils.show(it) }
    }

    override fun hideProgress() {
        binding?.progressContainer?.let { ViewUtils.hide(it) }
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenEvent("login_screen", "LoginFragment")
    }
}
