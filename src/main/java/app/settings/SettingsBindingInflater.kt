/*
 * Builds a ListContainerBinding from the settings layout, given an inflater, an optional parent
 * and an attach flag.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ListContainerBinding
import android.widget.LinearLayout
import com.solvedor.android.R

object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListContainerBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ListContainerBinding {
        val root = inflater.inflate(R.layout.fragment_settings, group, false)
        // Attaching requires a non-null group, since inflation itself never attaches the view.
        if (attachToParent) group!!.addView(root)
        // Fails with the id's resource name if the list view is absent.
        val rvSettings = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_settings) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_settings)}")
        // The layout root must be a LinearLayout, or this cast throws.
        return ListContainerBinding(root as LinearLayout, rvSettings)
    }
}
