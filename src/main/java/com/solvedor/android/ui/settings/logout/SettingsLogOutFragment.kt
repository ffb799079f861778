/*
 * Log-out screen with two buttons. Cancel leaves through popBackStack and sets no result. Log out
 * opens a confirmation dialog, so nothing is signed out on the first tap.
 */
package com.solvedor.android.ui.settings.logout

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.solvedor.android.R
import databinding.FragmentSettingsLogOutBinding
import org.koin.android.ext.android.inject
import settingslogout.SettingsLogOutInflater
import settingslogout.SettingsLogOutPresenter
import ui.base.BasePresenter
import ui.base.PresenterFragment

class SettingsLogOutFragment : PresenterFragment<FragmentSettingsLogOutBinding>(SettingsLogOutInflater) {

  private val viewModel: SettingsLogOutPresenter by inject()

  override fun getPresenter(): BasePresenter {
    return viewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsLogOutBinding?)?.let { binding ->
      binding.logOutButton.setOnClickListener { showConfirmLogOutView() }
      // Leaving this way sends nothing under "request-log-out", so a listener on that key only
      // hears of confirmed log-outs.
      binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
    }
  }

  /**
   * Asks once more; only the dialog's log-out button signs the user out. The settings list is then
   * told through the "request-log-out" result, and the screen closes.
   */
  fun showConfirmLogOutView() {
    AlertDialog.Builder(requireContext())
      .setMessage(R.string.label_log_out_question)
      .setNegativeButton(R.string.Navigation_Button_Cancel, null)
      .setPositiveButton(R.string.Settings_Label_LogOut) { _, _ ->
        viewModel.logOut()
        // The key-is-logged-out value is always true here; the result is set before navigateUp, so
        // it is waiting for the listening screen when it returns.
        setFragmentResult("request-log-out", bundleOf("key-is-logged-out" to true))
        findNavController().navigateUp()
      }
      .show()
  }
}
