/*
 * Builds the register screen's binding by inflating its layout, attaching it if asked, then
 * looking up each required child view by ID in a fixed order. Any lookup that returns null leaves
 * the labelled block early. The code after the block turns the last tried ID into an exception, so
 * a binding is returned only when every lookup succeeds.
 */
package app.onboarding.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentOnboardingRegisterBinding
import app.databinding.PrivacyTermsBinding
import com.solvedor.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Inflates the register screen's view binding. */
object RegisterBindingInflater {
  fun inflate(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentOnboardingRegisterBinding {
    // Inflation never attaches here; attaching is done by hand below, so the inflated layout
    // itself is the root. With attachToParent true, a null parent fails at the non-null assertion.
    val rootView = inflater.inflate(R.layout.fragment_onboarding_register, parent, false)
    if (attachToParent) {
        parent!!.addView(rootView)
    }
    // i always holds the ID of the lookup in progress, so after an early exit it names exactly the
    // view that was not found.
    var i = R.id.bt_login
    // Leaving this block means the view with ID i is missing.
    run missingId@{
      val btLogin: TextView? = ViewBindings.findChildViewById(rootView, i)
      if (btLogin == null) {
        return@missingId
      }

      i = R.id.bt_register
      val btRegister: MaterialButton? = ViewBindings.findChildViewById(rootView, i)
      if (btRegister == null) {
        return@missingId
      }

      i = R.id.ll_login
      val loginView: LinearLayout? = ViewBindings.findChildViewById(rootView, i)
      if (loginView == null) {
        return@missingId
      }

      i = R.id.tiet_confirm_password
      val confirm: TextInputEditText? = ViewBindings.findChildViewById(rootView, i)
      if (confirm == null) {
        return@missingId
      }

      i = R.id.tiet_email
      val email: TextInputEditText? = ViewBindings.findChildViewById(rootView, i)
      if (email == null) {
        return@missingId
      }

      i = R.id.tiet_password
      val password: TextInputEditText? = ViewBindings.findChildViewById(rootView, i)
      if (password == null) {
        return@missingId
      }

      i = R.id.til_confirm_password
      val confirmWrapper: TextInputLayout? = ViewBindings.findChildViewById(rootView, i)
      if (confirmWrapper == null) {
        return@missingId
      }

      i = R.id.til_email
      val emailWrapper: TextInputLayout? = ViewBindings.findChildViewById(rootView, i)
      if (emailWrapper == null) {
        return@missingId
      }

      i = R.id.til_password
      val passwordWrapper: TextInputLayout? = ViewBindings.findChildViewById(rootView, i)
      if (passwordWrapper == null) {
        return@missingId
      }

      i = R.id.v_footer_privacy
      val vFooterPrivacy: View? = ViewBindings.findChildViewById(rootView, i)
      if (vFooterPrivacy == null) {
        return@missingId
      }
      // The footer view gets its own nested binding, which the fragment reads its terms and
      // privacy views from.
      val vFooterPrivacyBinding = PrivacyTermsBinding.bind(vFooterPrivacy)

      i = R.id.vLoading
      val vLoading: FrameLayout? = ViewBindings.findChildViewById(rootView, i)
      if (vLoading == null) {
        return@missingId
      }

      // The root is cast to FrameLayout, so a root of another type fails here with a
      // ClassCastException rather than a missing-ID error.
      return FragmentOnboardingRegisterBinding(
          (rootView as FrameLayout),
          btRegister,
          loginView,
          confirm,
          email,
          password,
          confirmWrapper,
          emailWrapper,
          passwordWrapper,
          vFooterPrivacyBinding,
          vLoading
      )
    }

    // Example: if til_email is absent, i was last set to R.id.til_email, and getResourceName turns
    // that ID into its package:type/entry name for the message.
    val missingId: String = rootView.resources.getResourceName(i)
    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
