/*
 * Inflates the login layout and builds a FragmentLoginBinding from its child views, the way
 * generated view binding does. Each required view is looked up in turn in a nested chain, and the
 * binding is returned only when all of them are found. The footer view is itself wrapped in a
 * PrivacyTermsBinding. The first missing view ends the chain and leads to an exception naming its
 * resource id. Being a three-argument function object, it can be passed wherever such an inflater
 * function is expected.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.facebook.login.widget.LoginButton
import com.google.android.gms.common.SignInButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.databinding.FragmentLoginBinding
import app.databinding.PrivacyTermsBinding

/**
 * Stateless singleton taking the usual binding inflate arguments: the inflater, an optional parent
 * and whether to attach to it.
 */
object LoginBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding {

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentLoginBinding {
        // Inflates with attachToRoot false so the parent, which may be null, only supplies layout
        // params; attaching is done separately just below.
        val inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false)
        if (attachToParent) {
            // With attachToParent true and a null parent, the !! throws NullPointerException
            // before any view is looked up.
            viewGroup!!.addView(inflate)
        }
        // i holds the id of the view being looked up, for the error message
        var i = R.id.bt_facebook
        // findChildViewById returns null when no view with this id exists in the inflated tree,
        // which sends control to the throw at the end.
        val loginButton = ViewBindings.findChildViewById<LoginButton>(inflate, R.id.bt_facebook)
        if (loginButton != null) {
            // i moves to the next id just before each lookup, so when the chain stops i still
            // holds the missing view's id; if bt_google is absent, i stays R.id.bt_google.
            i = R.id.bt_google
            val signInButton = ViewBindings.findChildViewById<SignInButton>(inflate, R.id.bt_google)
            if (signInButton != null) {
                i = R.id.bt_log_in
                val materialButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.bt_log_in)
                if (materialButton != null) {
                    i = R.id.bt_register
                    // bt_register only has to exist; it is checked but not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.bt_register) != null) {
                        i = R.id.ll_register
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.ll_register)
                        if (linearLayout != null) {
                            i = R.id.tiet_email
                            val textInputEditText = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.tiet_email)
                            if (textInputEditText != null) {
                                i = R.id.tiet_password
                                val textInputEditText2 = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.tiet_password)
                                if (textInputEditText2 != null) {
                                    i = R.id.til_email
                                    val textInputLayout = ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.til_email)
                                    if (textInputLayout != null) {
                                        i = R.id.til_password
                                        val textInputLayout2 = ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.til_password)
                                        if (textInputLayout2 != null) {
                                            i = R.id.tv_forgot_password
                                            val textView2 = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_forgot_password)
                                            if (textView2 != null) {
                                                i = R.id.v_footer_privacy
                                                val footerView = ViewBindings.findChildViewById<View>(inflate, R.id.v_footer_privacy)
                                                if (footerView != null) {
                                                    // The footer is bound as an included layout, and
                                                    // that nested binding is what FragmentLoginBinding
                                                    // stores for it.
                                                    val bind = PrivacyTermsBinding.bind(footerView)
                                                    i = R.id.vLoading
                                                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.vLoading)
                                                    if (frameLayout != null) {
                                                        // The root is cast to FrameLayout, so the layout's
                                                        // top element must be a FrameLayout or this throws
                                                        // ClassCastException.
                                                        return FragmentLoginBinding(
                                                            inflate as FrameLayout,
                                                            loginButton,
                                                            signInButton,
                                                            materialButton,
                                                            linearLayout,
                                                            textInputEditText,
                                                            textInputEditText2,
                                                            textInputLayout,
                                                            textInputLayout2,
                                                            textView2,
                                                            bind,
                                                            frameLayout
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null; getResourceName turns the id left in i into a
        // full name of the form package:id/tiet_email for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }
}
