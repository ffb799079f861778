/*
 * Inflates the onboarding fragment layout and wraps it in a FragmentOnboardingBinding, binding the
 * error and loading child views it requires. The parent is attached only when append is true, and
 * then it must not be null because of the non-null assertion.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentOnboardingBinding
import app.databinding.RetryStatusBinding
import com.solvedor.android.R

object OnboardingBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnboardingBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, append: Boolean): FragmentOnboardingBinding {
        // attachToRoot is false here, so the only attach is the explicit addView below.
        val view = inflater.inflate(R.layout.fragment_onboarding, parent, false)
        if (append) {
            parent!!.addView(view)
        }
        val layout = view as FrameLayout
        // missingId starts at the error view and moves to vLoading once the error view is found,
        // so the exception names whichever required child was absent.
        var missingId = R.id.v_error_data
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.v_error_data)
        if (errorView != null) {
            val errorStatus = RetryStatusBinding.bind(errorView)
            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.vLoading)
            if (loadingView != null) {
                val progressBar = RetryStatusBinding.bindLoading(loadingView)
                return FragmentOnboardingBinding(layout, layout, errorStatus, progressBar)
            }
            missingId = R.id.vLoading
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
