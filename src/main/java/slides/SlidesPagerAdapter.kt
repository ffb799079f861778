package slides

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.OnboardingFragmentFactory
import app.onboarding.register.RegisterFragment2
import app.onboarding2.LoginFragment2
import com.solvedor.android.ui.onboarding.card.OnboardingCard

/**
 * One page per onboarding card, in card position order. The two account cards hold the onboarding
 * register and log-in forms; every other card is an OnboardingFragment for that card.
 */
class SlidesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = OnboardingCard.values().size

    override fun createFragment(position: Int): Fragment {
        val card = OnboardingCard.values().first { it.position == position }
        return when (card) {
            OnboardingCard.ACCOUNT_CREATION -> RegisterFragment2()
            OnboardingCard.ACCOUNT_LOGIN -> LoginFragment2()
            else -> OnboardingFragmentFactory.newInstance(card)
        }
    }
}
