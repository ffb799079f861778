package settings

import app.badges.PreferencesManager

/** Settings read through the app's PreferencesManager; built by app/di/PreferencesFactory2, no file calls a member. */
class SettingsStore(private val preferencesManager: PreferencesManager)
