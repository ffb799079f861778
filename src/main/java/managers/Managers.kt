package managers

// The app's managers live in app.badges.
typealias AnalyticsTracker = app.badges.AnalyticsTracker
typealias LanguageManager = app.badges.LanguageManager
typealias UserManager = app.badges.UserManager
