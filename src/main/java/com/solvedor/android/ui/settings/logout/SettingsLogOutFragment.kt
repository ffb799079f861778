package com.solvedor.android.ui.settings.logout

import android.os.Bundle
import android.view.View
import com.solvedor.android.R
import databinding.FragmentSettingsLogOutBinding
import org.koin.android.ext.android.inject
import settingslogout.SettingsLogOutInflater
import settingslogout.SettingsLogOutPresenter
import ui.base.BasePresenter
import ui.base.PresenterFragment

class SettingsLogOutFragment : PresenterFragment(SettingsLogOutInflater) {

  private val viewModel: SettingsLogOutPresenter by inject()

  override fun getPresenter(): BasePresenter {
    return viewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsLogOutBinding?)?.let { binding ->
      binding.logOutButton.setOnClickListener { showConfirmLogOutView() }
      // Log out only opens a confirmation. Cancel pops the nav host back stack and changes nothing
      // here.
      binding.cancelButton.setOnClickListener { navController.hardPop(R.id.nav_host_fragment, true) }
    }
  }
}
