package billing

// The premium screen's view contract lives in app.badges.
typealias PremiumScreen = app.badges.PremiumView
