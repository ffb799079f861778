package session

import app.badges.PreferencesManager

/** Session state kept through the app's PreferencesManager; built by app/di/PreferencesSessionFactory, no file calls a member. */
class SessionStore(private val preferencesManager: PreferencesManager)
