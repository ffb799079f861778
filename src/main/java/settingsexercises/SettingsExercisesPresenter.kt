package settingsexercises

import app.badges.PreferencesManager
import ui.base.BasePresenter

/**
 * Holds the preferences the exercise sound switches are read from and written to.
 */
class SettingsExercisesPresenter(val preferencesManager: PreferencesManager) : BasePresenter()
