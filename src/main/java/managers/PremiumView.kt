package managers

// The premium screen's view contract lives in app.badges.
typealias PremiumView = app.badges.PremiumView
