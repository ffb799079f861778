/*
 * Binds the one switch of a ScrollSwitchBinding layout to the preference
 * "key-play-sound-when-deck-finished". onViewCreated loads it with default true, and onPause
 * stores the switch state before super.onPause. Screen views are logged as the flashcards settings
 * screen.
 */
package com.solvedor.android.ui.settings.vocabulary

import android.os.Bundle
import android.view.View
import app.databinding.ScrollSwitchBinding
import org.koin.android.ext.android.inject
import settingsvocabulary.SettingsVocabularyInflater
import settingsvocabulary.SettingsVocabularyPresenter
import ui.base.BasePresenter
import ui.base.PresenterFragment

class SettingsVocabularyFragment : PresenterFragment<ScrollSwitchBinding>(SettingsVocabularyInflater) {

    private val viewModel: SettingsVocabularyPresenter by inject()

    override fun getPresenter(): BasePresenter {
        return viewModel
    }

    override fun onPause() {
        (binding as ScrollSwitchBinding?)?.let { binding ->
            val isCheked = binding.switchView.isChecked
            // Saved only on pause, so a toggle is stored when the screen leaves the foreground.
            viewModel.preferencesManager.putBoolean2("key-play-sound-when-deck-finished", isCheked)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        analytics.logScreenView("settings_flashcards_screen", "SettingsVocabularyFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ScrollSwitchBinding?)?.let { binding ->
            val isCheked = viewModel.preferencesManager.getBoolean("key-play-sound-when-deck-finished", true)
            binding.switchView.isChecked = isCheked
        }
    }
}
