package app.databinding

/** The onboarding page's binding (layout fragment_onboarding). */
typealias FragmentBinding = app.databinding.FragmentOnboardingBinding
