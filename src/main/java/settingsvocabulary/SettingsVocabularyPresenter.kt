package settingsvocabulary

import app.badges.PreferencesManager
import ui.base.BasePresenter

/**
 * Holds the preferences the deck-finished sound switch is read from and written to.
 */
class SettingsVocabularyPresenter(val preferencesManager: PreferencesManager) : BasePresenter()
