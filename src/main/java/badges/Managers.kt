package badges

// The app's managers live in app.badges.
typealias LanguageManager = app.badges.LanguageManager
typealias PreferencesManager = app.badges.PreferencesManager
typealias UserManager = app.badges.UserManager
