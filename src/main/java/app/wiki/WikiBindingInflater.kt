/*
 * Builds the wiki screen binding by hand. It inflates the layout without attaching it, then
 * attaches it to the container only when asked. It then looks up the tab strip, the error view and
 * the pager, wrapping the error view in its own retry binding. Each lookup throws
 * NullPointerException naming the absent id, so a layout without one of these views fails at
 * inflation and not later.
 */
package app.wiki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentWikiBinding
import app.databinding.RetryStatusBinding
import com.solvedor.android.R
import com.google.android.material.tabs.TabLayout

object WikiBindingInflater {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentWikiBinding {
        val root = inflater.inflate(R.layout.fragment_wiki, container, false)
        // With attachToRoot true, a null container throws here.
        if (attachToRoot) {
            container!!.addView(root)
        }
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tlTab)
                ?: throw NullPointerException("Missing required" +
                        " view with ID: " + root.resources.getResourceName(R.id.tlTab))
        val viewError = ViewBindings.findChildViewById<View>(root, R.id.v_error_data)
                ?: throw NullPointerException("Missing required" +
                        " view with ID: " + root.resources.getResourceName(R.id.v_error_data))
        val errorData = RetryStatusBinding.bind(viewError)
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.vpTab)
                ?: throw NullPointerException("Missing required" +
                        " view with ID: " + root.resources.getResourceName(R.id.vpTab))
        return FragmentWikiBinding(root as LinearLayout, tabLayout, errorData, pager)
    }
}
