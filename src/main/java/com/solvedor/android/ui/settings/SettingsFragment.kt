/*
 * Shows the settings menu as a RecyclerView list of SettingsItemType entries and handles signing
 * out. The adapter is built from items, one mutable list that changes during the fragment's life.
 * onCreate appends the account entries for a signed-in user and then EMPTY. The log-out result
 * listener removes those entries again and asks the adapter to redraw. Item taps go through
 * CallbackLambda with this fragment, while sendFeedbackEmail and openUrl launch mail and view
 * intents.
 */
package com.solvedor.android.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import com.solvedor.android.R
import app.databinding.ListContainerBinding
import app.viewmodel.SettingsItemType
import app.settings.SettingsBindingInflater
import app.ui.actions.CallbackLambda
import android.widget.Toast
import org.koin.android.ext.android.inject
import services.UserManager
import settingslist.SettingsAdapter

class SettingsFragment : BaseFragment<ListContainerBinding>(SettingsBindingInflater) {

	val userManager: UserManager by inject()

	var adapter: SettingsAdapter? = null
	var lastPosition = 0

	/**
	 * The order here is the order of the rows on screen.
	 */
	val items = mutableListOf(
			SettingsItemType.PREFERENCES,
			SettingsItemType.LANGUAGE,
			SettingsItemType.SUBSCRIPTION,
			SettingsItemType.LEARNING,
			SettingsItemType.VOCABULARY,
			SettingsItemType.EXERCISES,
			SettingsItemType.SUPPORT,
			SettingsItemType.REPORT_A_PROBLEM,
			SettingsItemType.GIVE_FEEDBACK,
			SettingsItemType.FAQ,
			SettingsItemType.ABOUT,
			SettingsItemType.TERMS_OF_SERVICE,
			SettingsItemType.PRIVACY_POLICY,
			SettingsItemType.IMPRESSUM
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Account entries are only offered to a signed-in user
		if (userManager.hasUserId()) {
			// Inserting at items.size appends after IMPRESSUM, so the three account entries sit
			// after the legal entries and before EMPTY.
			items.addAll(items.size, listOf(
					SettingsItemType.OTHER,
					SettingsItemType.LOG_OUT,
					SettingsItemType.DELETE_ACCOUNT
			))
		}

		// Added last for every user, so EMPTY stays at the end, and removing the account entries
		// later leaves it there.
		items.add(SettingsItemType.EMPTY)
	}

	override fun onResume() {
		super.onResume()
		analytics.logScreenEvent("settings_screen", SettingsFragment::class.java.simpleName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A screen that signed the user out (log out, delete account) asks this list to finish the
		// log-out and drop the account entries.
		setFragmentResultListener("request-log-out") { _, bundle ->
			if (bundle.getSerializable("key-is-logged-out") == true) {
				// Runs whenever the flag is true, even if the account entries were already
				// removed. In that case removeAll changes nothing, but logout and the toast still
				// happen.
				userManager.logout()
				items.removeAll(listOf(SettingsItemType.OTHER, SettingsItemType.LOG_OUT, SettingsItemType.DELETE_ACCOUNT))
				adapter?.notifyDataSetChanged()
				Toast.makeText(requireContext(), R.string.Home_Label_LoggedOut, Toast.LENGTH_SHORT).show()
			}
		}

		(binding as ListContainerBinding?)?.run {
			val mLayoutManager = LinearLayoutManager(requireContext())
			recyclerView.layoutManager = mLayoutManager
			// A new adapter is built each time the view is created. The callback drops its first
			// argument and the position and passes only the item to CallbackLambda.
			adapter = SettingsAdapter(
					items = items,
					callback = { _, item, position -> CallbackLambda(this@SettingsFragment, 10).invoke(item) }
			)
			recyclerView.adapter = adapter
		}
	}

	fun sendFeedbackEmail(email: String) {
		val intent = Intent(Intent.ACTION_SEND)
		intent.type = "plain/text"
		intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
		// The chooser lets the user pick the mail app, titled with the give-feedback label.
		requireContext().startActivity(Intent.createChooser(intent, getString(R.string.Settings_Label_GiveFeedback)))
	}

	fun openUrl(url: String) {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
	}
}
