package app.onboarding

import app.sections.SectionExampleViewHolder

/**
 * The grammar card's example holder together with the card that shows it; an example bound with
 * one belongs to the onboarding flow.
 */
data class ExampleHolderPair(
    val holder: SectionExampleViewHolder,
    val fragment: OnboardingFragment
)
