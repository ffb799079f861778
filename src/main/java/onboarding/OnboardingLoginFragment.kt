package onboarding

// The onboarding log-in card is app.onboarding2.LoginFragment2.
typealias OnboardingLoginFragment = app.onboarding2.LoginFragment2
