/*
 * Fills two language rows from the injected view model when the view is created. Clicks on either
 * row go to SettingsLanguageClickListener, which gets this fragment as its SettingsLanguageView
 * plus an index, 0 or 1, that tells the rows apart. getPresenter hands the base class the same
 * view model instance.
 */
package com.solvedor.android.ui.settings.language

import android.os.Bundle
import android.view.View
import com.solvedor.android.databinding.FragmentSettingsLanguageBinding
import org.koin.android.ext.android.inject
import app.settings.language.SettingsLanguageInflater
import app.settings.language.SettingsLanguageView
import app.settings.language.SettingsLanguageClickListener
import app.settings.language.SettingsLanguageViewModel
import ui.base.PresenterFragment

class SettingsLanguageFragment : PresenterFragment<FragmentSettingsLanguageBinding>(SettingsLanguageInflater), SettingsLanguageView {

  private val viewModel: SettingsLanguageViewModel by inject()

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back from the language sheet logs the screen again.
    analytics.logScreenView("settings_language_screen", "SettingsLanguageFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsLanguageBinding?)?.let { binding ->
      binding.languageName.text = viewModel.languageManager.getAppLanguageName()
      // Both rows open the same language sheet; the app language row stores the app language and
      // the notification row the notification language.
      binding.languageName.setOnClickListener(SettingsLanguageClickListener(this, 0))
      // The row texts are set only here, once per view creation.
      binding.currentLanguage.text = viewModel.getCurrentLanguageName()
      binding.currentLanguage.setOnClickListener(SettingsLanguageClickListener(this, 1))
    }
  }

  override fun getPresenter(): SettingsLanguageViewModel {
    return viewModel
  }

}
