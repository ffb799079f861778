/*
 * Asks for confirmation and then starts account deletion. The delete button opens an AlertDialog,
 * and only its positive button calls deleteAccount on the injected DeleteAccountViewModel.
 * getPresenter hands that same view model to the PresenterFragment base. The dialog is kept in
 * warningDialog so onPause can dismiss it. hideLoading shows the content and hides the progress
 * bar.
 */
package com.solvedor.android.ui.settings.account

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import ui.base.BasePresenter
import ui.base.PresenterFragment
import com.solvedor.android.R
import databinding.FragmentSettingsDeleteAccountBinding
import deleteaccount.DeleteAccountView
import deleteaccount.DeleteAccountViewModel
import org.koin.android.ext.android.inject
import extensions.hide
import extensions.show

class SettingsDeleteAccountFragment : PresenterFragment<FragmentSettingsDeleteAccountBinding>(FragmentSettingsDeleteAccountBinding::inflate), DeleteAccountView {

	private val deleteAccountPresenter: DeleteAccountViewModel by inject()

	/**
	 * Holds only the latest dialog, since each tap on the delete button replaces it.
	 */
	var warningDialog: AlertDialog? = null

	override fun getPresenter(): BasePresenter {
		return deleteAccountPresenter
	}

	override fun onPause() {
		super.onPause()
		// Dismissed on pause, so the confirmation can't be answered after the fragment leaves the
		// foreground.
		warningDialog?.dismiss()
	}

	override fun onResume() {
		super.onResume()
		analytics.logScreenEvent("settings_delete_account_screen", SettingsDeleteAccountFragment::class.java.simpleName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(binding as FragmentSettingsDeleteAccountBinding?)?.run {
			deleteButton.setOnClickListener {
				warningDialog = AlertDialog.Builder(requireContext())
						.setMessage(getString(R.string.MoreInfo_DeleteAccount_Dialog_Message))
						.setNeutralButton(getString(R.string.Global_Cancel), null)
						.setPositiveButton(getString(R.string.MoreInfo_DeleteAccount_Dialog_DeleteAccount)) {
								_, _ ->
							deleteAccountPresenter.deleteAccount()
						}
						.show()
			}
			cancelButton.setOnClickListener {
				// Leaves through the activity's back handling, the same path as the system back
				// key.
				requireActivity().onBackPressed()
			}
		}
	}

	fun hideLoading() {
		(binding as FragmentSettingsDeleteAccountBinding?)?.run {
			llContent.show()
			loadingContainer.pbLoading.hide()
		}
	}
}
