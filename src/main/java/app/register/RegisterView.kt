package app.register

// The register screens share one view contract.
typealias RegisterView = app.onboarding.register.RegisterView
