package app.databinding

/** The onboarding register page's binding (layout fragment_onboarding_register). */
typealias OnboardingRegisterBinding = app.databinding.FragmentOnboardingRegisterBinding
