package preferences

// The app's managers live in app.badges.
typealias PreferencesManager = app.badges.PreferencesManager
