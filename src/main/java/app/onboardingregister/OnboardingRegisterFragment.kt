package app.onboardingregister

// The onboarding register card is app.onboarding.register.RegisterFragment2.
typealias OnboardingRegisterFragment = app.onboarding.register.RegisterFragment2
