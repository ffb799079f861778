package account

// The profile screen's view contract is profile.view.ProfileView.
typealias ProfileView = profile.view.ProfileView
