/*
 * Builds the language settings view binding by inflating the layout and checking that each
 * required child view exists. The root has to be a LinearLayout, and only the two language text
 * views go into the binding.
 */
package app.settings.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentSettingsLanguageBinding

object SettingsLanguageInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsLanguageBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentSettingsLanguageBinding {
        // The view is inflated unattached and then added by hand when attachToRoot is true. In
        // that case viewGroup must be non-null, or the !! throws.
        val root = layoutInflater.inflate(R.layout.fragment_settings_language, viewGroup, false)
        if (attachToRoot) {
            viewGroup!!.addView(root)
        }
        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of these five IDs fails at inflation rather than later.
        val llAppLanguage: LinearLayout =
            ViewBindings.findChildViewById(root, R.id.ll_app_language) ?: throw NullPointerException(
                "Missing required view " +
                    "with ID: " + root.resources.getResourceName(R.id.ll_app_language),
            )
        val llNotification: LinearLayout =
            ViewBindings.findChildViewById(root, R.id.ll_notification) ?: throw NullPointerException(
                "Missing required view " +
                    "with ID: " + root.resources.getResourceName(R.id.ll_notification),
            )
        val tvAppLanguage: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_app_language) ?: throw NullPointerException(
                "Missing required view with " +
                    "ID: " + root.resources.getResourceName(R.id.tv_app_language),
            )
        // This view is only checked for presence, and the result is not kept.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_notification_description) ?: throw NullPointerException(
            "Missing required " +
                "view with ID: " + root.resources.getResourceName(R.id.tv_notification_description),
        )
        val tvNotificationsLanguage: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_notifications_language) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.tv_notifications_language),
            )
        // A root that is not a LinearLayout throws ClassCastException here.
        return FragmentSettingsLanguageBinding(
            root as LinearLayout,
            tvAppLanguage,
            tvNotificationsLanguage,
        )
    }
}
