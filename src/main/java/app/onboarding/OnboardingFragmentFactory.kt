package app.onboarding

import android.os.Bundle
import com.solvedor.android.ui.onboarding.card.OnboardingCard

/**
 * Creates an OnboardingFragment whose arguments Bundle holds the given card as a Parcelable under
 * "extra-onboarding-card".
 */
object OnboardingFragmentFactory {
    @JvmStatic
    fun newInstance(onboardingCard: OnboardingCard): OnboardingFragment = OnboardingFragment().apply {
        arguments = Bundle().apply {
            putParcelable("extra-onboarding-card", onboardingCard)
        }
    }
}
