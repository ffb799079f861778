package user

// The app's managers live in app.badges.
typealias UserManager = app.badges.UserManager
