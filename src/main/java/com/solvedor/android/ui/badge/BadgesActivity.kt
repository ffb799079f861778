/*
 * Shows badge screens in a navigation host whose start destination depends on the launching
 * intent. When the "extra-badge" extra holds a BadgeItem it starts at the details screen;
 * otherwise it starts at the list. The intent extras become the start destination's arguments, and
 * the toolbar follows the navigation controller. Back presses pop the navigation stack first and
 * leave the activity only when nothing remains.
 */
package com.solvedor.android.ui.badge

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarScreenBinding
import app.listeners.ViewClickListener
import app.navigation.ToolbarDestinationListener
import app.viewmodel.BadgeItem
import com.solvedor.android.R
import com.google.android.material.appbar.MaterialToolbar
import ui.base.BaseActivity

class BadgesActivity : BaseActivity() {
    override val binding get() = super.binding as ToolbarScreenBinding
    /**
     * Null when the extra is absent or is not a BadgeItem.
     */
    var badge: BadgeItem? = null
    /**
     * Changed to the details screen in onCreate when a badge is present.
     */
    var initialDestinationId: Int = R.id.badgeListFragment

    override fun onBackPressed() {
        val navController = this.findNavController(R.id.nav_host_badge_fragment)
        // popBackStack returns false at the start destination, so the default back behaviour then
        // closes the activity.
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.badge = intent.getParcelableExtra<Parcelable>("extra-badge") as? BadgeItem
        val navHostFragment = Navigation.findNavController(this, R.id.nav_host_badge_fragment)
        val navGraph = navHostFragment.navInflater.inflate(R.navigation.nav_badges)
        // Both branches set the start destination; only the chosen ID differs.
        if (badge != null) {
            initialDestinationId = R.id.badgeDetailsFragment
            navGraph.setStartDestination(initialDestinationId)
        } else {
            navGraph.setStartDestination(initialDestinationId)
        }
        // Passes all intent extras, including "extra-badge", as arguments to the start
        // destination.
        navHostFragment.setGraph(navGraph, intent.extras)
        // The graph's start destination, list or details, counts as top-level and gets no up
        // arrow.
        val appBarConfiguration = AppBarConfiguration.Builder(navGraph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.run {
            setupWithNavController(navHostFragment, appBarConfiguration)
            // Replaces the click listener that setupWithNavController installed.
            setNavigationOnClickListener(ViewClickListener(2, navHostFragment, this@BadgesActivity))
        }

        navHostFragment.addOnDestinationChangedListener(
            ToolbarDestinationListener(
                this,
                binding.toolbar
            )
        )
    }

    public override fun inflateBinding(layoutInflater: LayoutInflater): ToolbarScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_badges, null, false)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tb_badges)
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(R.id.tb_badges)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        return ToolbarScreenBinding(view as ConstraintLayout, toolbar)
    }
}
