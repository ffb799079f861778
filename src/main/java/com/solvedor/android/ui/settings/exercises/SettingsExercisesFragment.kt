/*
 * Keeps three exercise sound switches in step with boolean preferences held by the Koin-injected
 * presenter's preferencesManager. onViewCreated reads each key, defaulting to true, into its
 * switch, and onPause writes every switch's state back under the same key. As a result, changes
 * are stored whenever the screen leaves the foreground, not on each toggle. isSettingEnabled and
 * setSettingEnabled reach the same store by any key.
 */
package com.solvedor.android.ui.settings.exercises

import android.os.Bundle
import android.view.View
import databinding.FragmentSettingsExercisesBinding
import org.koin.android.ext.android.inject
import settingsexercises.SettingsExercisesInflater
import settingsexercises.SettingsExercisesPresenter
import ui.base.BasePresenter
import ui.base.PresenterFragment

class SettingsExercisesFragment : PresenterFragment<FragmentSettingsExercisesBinding>(SettingsExercisesInflater) {

  private val viewModel: SettingsExercisesPresenter by inject()

  override fun getPresenter(): BasePresenter {
    return viewModel
  }

  override fun onPause() {
    (binding as FragmentSettingsExercisesBinding?)?.let { binding ->
      viewModel.preferencesManager.putBoolean2("key-play-sound-when-exercise-set-finished", binding.soundSetFinished.isChecked)
      viewModel.preferencesManager.putBoolean2("key-play-sound-when-exercise-answer-correct", binding.soundAnswerCorrect.isChecked)
      viewModel.preferencesManager.putBoolean2("key-play-sound-when-exercise-answer-wrong", binding.soundAnswerWrong.isChecked)
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    analytics.logScreenView("settings_exercises_screen", "SettingsExercisesFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSettingsExercisesBinding?)?.let { binding ->
      binding.soundSetFinished.isChecked = viewModel.preferencesManager.getBoolean("key-play-sound-when-exercise-set-finished", true)
      binding.soundAnswerCorrect.isChecked = viewModel.preferencesManager.getBoolean("key-play-sound-when-exercise-answer-correct", true)
      binding.soundAnswerWrong.isChecked = viewModel.preferencesManager.getBoolean("key-play-sound-when-exercise-answer-wrong", true)
    }
  }

  // Sound settings are on unless the user turned them off
  fun isSettingEnabled(key: String): Boolean {
    return viewModel.preferencesManager.getBoolean(key, true)
  }

  /**
   * Writes straight to the store without touching the switches; for one of the three keys, the
   * next onPause overwrites this with that switch's state.
   */
  fun setSettingEnabled(key: String, enabled: Boolean) {
    viewModel.preferencesManager.putBoolean2(key, enabled)
  }
}
