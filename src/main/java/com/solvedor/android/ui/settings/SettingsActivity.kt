/*
 * Hosts the settings navigation graph under a toolbar that always shows one fixed settings title.
 * onCreate gets the nav controller and builds an app bar configuration from its graph, with no
 * openable layout and a fallback listener that reports up as unhandled. It then wires the toolbar
 * to both. onCreate casts the base binding to the type that inflateBinding returns, so the two
 * must agree.
 */
package com.solvedor.android.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBinding
import ui.base.BaseActivity
import com.solvedor.android.R
import databinding.ActivitySettingsBinding

class SettingsActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val navController = Navigation.findNavController(this, R.id.nav_host_settings_fragment)

		val appBarConfiguration = AppBarConfiguration
				.Builder(navController.graph)
				.setOpenableLayout(null)
				.setFallbackOnNavigateUpListener { false }
				.build()

		// The cast holds only while inflateBinding returns ActivitySettingsBinding, and the !!
		// throws if the inflated layout has no tbSettings view.
		val toolbar = (binding as ActivitySettingsBinding).tbSettings!!

		toolbar.run {
			setupWithNavController(navController, appBarConfiguration)
			// Set after setupWithNavController, which writes destination labels into the toolbar
			// title.
			title = getString(R.string.Settings_Label_Settings)
			// Replaces the click handling that setupWithNavController installed. At the start
			// destination navigateUp returns false, so the activity finishes instead.
			setNavigationOnClickListener {
				if (!navController.navigateUp()) finish()
			}
		}
		// Keeps the fixed screen title when the destination changes
		navController.addOnDestinationChangedListener { _, _, _ ->
			toolbar.title = toolbar.context.getString(R.string.Settings_Label_Settings)
		}
	}

	override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
		return ActivitySettingsBinding.inflate(layoutInflater)
	}

}
