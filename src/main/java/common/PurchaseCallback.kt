package common

// The purchase listener contract lives in app.badges.
typealias PurchaseCallback = app.badges.PurchaseCallback
