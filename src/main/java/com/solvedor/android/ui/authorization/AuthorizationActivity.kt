/*
 * Hosts the authorization screens: it inflates a layout holding a toolbar and a navigation host,
 * then connects the toolbar to that host's navigation controller. The binding property casts the
 * base class's binding back to the ToolbarLayoutBinding type that inflateBinding builds. onCreate
 * sets 3256 as the activity result, which LoginFragment replaces with 3214 before finishing on a
 * successful login.
 */
package com.solvedor.android.ui.authorization

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarLayoutBinding
import app.listeners.ToolbarNavigationListener
import app.listeners.ViewClickListener
import app.ui.dialog.AccountCreatedDialog
import com.solvedor.android.R
import com.google.android.material.appbar.MaterialToolbar
import ui.base.BaseActivity

class AuthorizationActivity : BaseActivity() {
    /**
     * The cast only succeeds while the base binding is the ToolbarLayoutBinding type returned by
     * inflateBinding; any other type throws ClassCastException.
     */
    override val binding get() = super.binding as ToolbarLayoutBinding
    /**
     * Not assigned in this class, so onDestroy checks isInitialized before dismissing to avoid
     * UninitializedPropertyAccessException.
     */
    lateinit var informationDialog: AccountCreatedDialog
    override fun inflateBinding(layoutInflater: LayoutInflater): ToolbarLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_authorization, null, false)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tb_auth)
        // A missing toolbar fails at inflation with the resource name in the message, rather than
        // later as a null toolbar.
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(R.id.tb_auth)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return ToolbarLayoutBinding(view as ConstraintLayout, toolbar)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Needs the nav host view to exist, so it runs only after super.onCreate.
        val navController = Navigation.findNavController(this, R.id.nav_host_auth_fragment)
        val navGraph = navController.graph
        // Setup action bar & navigation
        val appBarConfiguration = AppBarConfiguration.Builder(navGraph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController, because that call installs its own navigation click
        // listener, which this one replaces.
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(0, navController, this))

        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 0))

        // Default result, kept if the user leaves without logging in.
        setResult(3256)
    }

    override fun onDestroy() {
        if (::informationDialog.isInitialized) {
            informationDialog.dismiss()
        }
        super.onDestroy()
    }
}
