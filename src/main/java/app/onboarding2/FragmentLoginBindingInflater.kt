/*
 * Builds the login screen's view binding by hand. It inflates the layout, attaches the root if
 * asked, and looks up each required child by ID before passing them all, in order, to the
 * binding's constructor. It implements the three-argument function type, so it can be handed to
 * PresenterFragment as the inflater. Any missing view stops construction with a
 * NullPointerException that names the missing resource.
 */
package app.onboarding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentOnboardingLoginBinding
import app.databinding.PrivacyTermsBinding
import com.solvedor.android.R
import com.facebook.login.widget.LoginButton
import com.google.android.gms.common.SignInButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object FragmentLoginBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingLoginBinding {

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentOnboardingLoginBinding {
        // Passing false keeps the root unattached while the parent still supplies layout params;
        // attaching is done explicitly below.
        val root = layoutInflater.inflate(R.layout.fragment_onboarding_login, viewGroup, false)
        if (attachToParent) {
            // A null viewGroup combined with attachToParent true throws here.
            viewGroup!!.addView(root)
        }
        // Each lookup searches the views under root, not root itself, and getResourceName turns
        // the numeric ID into a readable name for the error message.
        val facebookButton = ViewBindings.findChildViewById<LoginButton>(root, R.id.bt_facebook)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bt_facebook)}")
        val googleButton = ViewBindings.findChildViewById<SignInButton>(root, R.id.bt_google)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bt_google)}")
        val loginButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.bt_log_in)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bt_log_in)}")
        val tietEmail = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.tiet_email)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tiet_email)}")
        val tietPassword = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.tiet_password)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tiet_password)}")
        val tilEmail = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.til_email)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.til_email)}")
        val tilPassword = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.til_password)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.til_password)}")
        val forgotPassword = ViewBindings.findChildViewById<TextView>(root, R.id.tv_forgot_password)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_forgot_password)}")
        // The footer is fetched as a plain View and handed to PrivacyTermsBinding.bind, which
        // provides the terms and privacy views that the fragment wires up.
        val privacyFooter = ViewBindings.findChildViewById<View>(root, R.id.v_footer_privacy)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.v_footer_privacy)}")
        val privacyTerms = PrivacyTermsBinding.bind(privacyFooter)
        val loadingView = ViewBindings.findChildViewById<FrameLayout>(root, R.id.vLoading)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.vLoading)}")

        // The root is cast to FrameLayout, so a layout with any other top-level view throws
        // ClassCastException here.
        return FragmentOnboardingLoginBinding(root as FrameLayout, facebookButton, googleButton, loginButton, tietEmail, tietPassword, tilEmail, tilPassword, forgotPassword, privacyTerms, loadingView)
    }
}
