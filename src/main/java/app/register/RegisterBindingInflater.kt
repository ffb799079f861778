/*
 * Builds a FragmentRegisterBinding for the registration form. It inflates fragment_register,
 * optionally adds it to the given parent, and looks up nine required child views one after
 * another, each only once the previous one was found. The first missing view stops the chain and
 * produces a NullPointerException naming its resource. When all are present, they go to the
 * binding's constructor in lookup order, with the footer wrapped in a PrivacyTermsBinding.
 */
package app.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.databinding.FragmentRegisterBinding
import app.databinding.PrivacyTermsBinding

/**
 * Holds no state, so one instance can be reused for any number of inflations.
 */
@Suppress("ClassName")
object RegisterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterBinding {
    @Suppress("KotlinConstantConditions")
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentRegisterBinding {
        // The parent is used only for layout params here; attachToRoot false keeps attaching under
        // the attachToParent flag.
        val inflate = layoutInflater.inflate(R.layout.fragment_register, viewGroup, false)
        // With attachToParent true the viewGroup must be non-null; a null parent makes the !!
        // throw NullPointerException.
        if (attachToParent) {
            viewGroup!!.addView(inflate)
        }
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.bt_register
        // missingId always holds the id of the lookup about to run, so a layout lacking til_email
        // fails with missingId equal to R.id.til_email.
        val materialButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.bt_register)
        if (materialButton != null) {
            missingId = R.id.tiet_confirm_password
            val textInputEditText = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.tiet_confirm_password)
            if (textInputEditText != null) {
                missingId = R.id.tiet_email
                val textInputEditText2 = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.tiet_email)
                if (textInputEditText2 != null) {
                    missingId = R.id.tiet_password
                    val textInputEditText3 = ViewBindings.findChildViewById<TextInputEditText>(inflate, R.id.tiet_password)
                    if (textInputEditText3 != null) {
                        missingId = R.id.til_confirm_password
                        val textInputLayout = ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.til_confirm_password)
                        if (textInputLayout != null) {
                            missingId = R.id.til_email
                            val textInputLayout2 = ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.til_email)
                            if (textInputLayout2 != null) {
                                missingId = R.id.til_password
                                val textInputLayout3 = ViewBindings.findChildViewById<TextInputLayout>(inflate, R.id.til_password)
                                if (textInputLayout3 != null) {
                                    missingId = R.id.v_footer_privacy
                                    val findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.v_footer_privacy)
                                    if (findViewById != null) {
                                        // The footer view is wrapped through
                                        // PrivacyTermsBinding.bind, and that wrapper, not the raw
                                        // view, goes into the binding.
                                        val bind = PrivacyTermsBinding.bind(findViewById)
                                        missingId = R.id.vLoading
                                        // vLoading is kept as a bare FrameLayout with no wrapper
                                        // binding; RegisterResultConsumer shows and hides it.
                                        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.vLoading)
                                        if (frameLayout != null) {
                                            // The root is cast to FrameLayout, so the layout's
                                            // root element must be one; otherwise a
                                            // ClassCastException follows the successful lookups.
                                            return FragmentRegisterBinding(
                                                inflate as FrameLayout,
                                                materialButton,
                                                textInputEditText,
                                                textInputEditText2,
                                                textInputEditText3,
                                                textInputLayout,
                                                textInputLayout2,
                                                textInputLayout3,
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
        // Only a failed lookup reaches this point; the message carries the full resource name of
        // missingId, with its package, type and entry.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
