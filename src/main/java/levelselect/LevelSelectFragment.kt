package levelselect

// The level chooser is the onboarding card fragment app.onboarding.OnboardingFragment.
typealias LevelSelectFragment = app.onboarding.OnboardingFragment
