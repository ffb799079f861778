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
import org.koin.android.ext.android.inject
import services.UserManager
import settingslist.SettingsAdapter

class SettingsFragment : BaseFragment(ListContainerBinding::inflate) {

	private val userManager: UserManager by inject()

	/**
	 * Created in onViewCreated; stays null until the view exists.
	 */
	var adapter: SettingsAdapter? = null
	var lastPosition = 0

	/**
	 * List order is display order. Account entries and EMPTY are appended in onCreate.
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
			// Inserting at items.size appends after IMPRESSUM. This keeps the account entries at
			// the end of the list.
			items.addAll(items.size, listOf(
					SettingsItemType.OTHER,
					SettingsItemType.LOG_OUT,
					SettingsItemType.DELETE_ACCOUNT
			))
		}

		// Added after the optional account entries, so EMPTY is always the last item whether or
		// not a user is signed in.
		items.add(SettingsItemType.EMPTY)
	}

	override fun onResume() {
		super.onResume()
		analytics.logScreenEvent("settings_screen", SettingsFragment::class.java.simpleName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setFragmentResultListener("request-log-out") { _, _ -> }

		(binding as ListContainerBinding?)?.run {
			val mLayoutManager = LinearLayoutManager(requireContext())
			recyclerView.layoutManager = mLayoutManager
			adapter = SettingsAdapter(
					items = items,
					callback = { _, item, position ->  }
			)
			recyclerView.adapter = adapter
		}
	}

	private fun sendFeedbackEmail(email: String) {
		val intent = Intent(Intent.ACTION_SEND)
		intent.type = "plain/text"
		// EXTRA_EMAIL takes a String array, even for a single address.
		intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
		// Wrapping in a chooser shows an app picker titled with the feedback label.
		requireContext().startActivity(Intent.createChooser(intent, getString(R.string.Settings_Label_GiveFeedback)))
	}

	private fun openUrl(url: String) {
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
	}
}
