/*
 * Inflates the delete-account settings layout and binds its required child views into a
 * FragmentSettingsDeleteAccountBinding. The views are looked up one after another, each only if
 * the one before was found. The first missing view stops binding with a NullPointerException that
 * names its resource. The loading child is bound through RetryStatusBinding before the binding
 * object is built.
 */
package deleteaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentSettingsDeleteAccountBinding
import app.databinding.RetryStatusBinding
import com.google.android.material.button.MaterialButton

typealias FragmentSettingsDeleteAccountBindingInflater = Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSettingsDeleteAccountBinding>
object DeleteAccountBindingInflater: FragmentSettingsDeleteAccountBindingInflater {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSettingsDeleteAccountBinding {
            // Inflation never attaches the root directly; when attachToRoot is true, the root is
            // added by hand, which needs a non-null container.
            val root = inflater.inflate(R.layout.fragment_settings_delete_account, container, false)
            if (attachToRoot) {
                container!!.addView(root)
            }
            // Id of the view currently looked up, reported if it is missing
            var id = R.id.bt_delete_account
            val bt_delete_account = ViewBindings.findChildViewById<MaterialButton>(root, R.id.bt_delete_account)
            if (bt_delete_account != null) {
                // The id is updated before each lookup; if the button is found but ll_content is
                // not, the message names ll_content.
                id = R.id.ll_content
                val ll_content = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_content)
                if (ll_content != null) {
                    id = R.id.tv_cancel
                    val tv_cancel = ViewBindings.findChildViewById<TextView>(root, R.id.tv_cancel)
                    if (tv_cancel != null) {
                        id = R.id.vLoading
                        val vLoading = ViewBindings.findChildViewById<View>(root, R.id.vLoading)
                        if (vLoading != null) {
                            val progressBarViewSwitcher = RetryStatusBinding.bindProgressBar(vLoading)
                            return FragmentSettingsDeleteAccountBinding(
                                root as FrameLayout,
                                bt_delete_account,
                                ll_content,
                                tv_cancel,
                                progressBarViewSwitcher
                            )
                        }
                    }

                }
            }
            // Reached only when a lookup returned null; getResourceName turns the tracked id into
            // its full resource name.
            val missingId = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

}
