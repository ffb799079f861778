package com.solvedor.android.ui.settings.language

import android.os.Bundle
import android.view.View
import databinding.FragmentSettingsLanguageBinding
import org.koin.android.ext.android.inject
import app.settings.language.SettingsLanguageInflater
import settingslanguage.SettingsLanguageView
import app.settings.language.SettingsLanguageViewModel
import ui.base.PresenterFragment

class SettingsLanguageFragment : PresenterFragment(SettingsLanguageInflater), SettingsLanguageView {

  private val viewModel: SettingsLanguageViewModel by inject()

  override fun onResume() {
    super.onResume()
    analytics.logScreenView("settings_language_screen", "SettingsLanguageFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsLanguageBinding?)?.let { binding ->
      binding.languageName.text = viewModel.languageManager.getLanguageName()
      // Both the language name and the current-language label open the same dialog, so either row
      // can be tapped.
      binding.languageName.setOnClickListener { showDialog() }
      binding.currentLanguage.text = viewModel.getCurrentLanguageName()
      binding.currentLanguage.setOnClickListener { showDialog() }
    }
  }

  /**
   * Returns the concrete view model type, which narrows the base return type.
   */
  override fun getPresenter(): SettingsLanguageViewModel {
    return viewModel
  }

}
