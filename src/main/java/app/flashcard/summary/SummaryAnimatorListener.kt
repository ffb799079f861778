/*
 * Runs follow-up UI work when an Animator ends; start, cancel and repeat do nothing. In mode 0 it
 * reveals the score emoji, both labels and the answers list of a SummaryFragment, then slides the
 * list in. In any other mode it shows the onboarding fragment's icon and starts its animated
 * vector drawable.
 */
package app.flashcard.summary

import android.animation.Animator
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.onboarding.OnboardingFragment
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentSummaryBinding
import extensions.show
import ui.base.PresenterFragment

// mode 0 reveals the summary results, any other mode starts the onboarding icon animation
class SummaryAnimatorListener(
    val fragment: PresenterFragment<*>,
    val mode: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // A null binding skips the whole reveal.
                val binding = (fragment as SummaryFragment).binding as FragmentSummaryBinding?
                if (binding != null) {
                    // The list starts 500 pixels left of its place and moves into place over 400
                    // ms. fillAfter keeps it at the end position once the animation finishes.
                    val translateAnimation = TranslateAnimation(-500F, 0F, 0F, 0F)
                    translateAnimation.duration = 400
                    translateAnimation.fillAfter = true

                    binding.etvScore.show()
                    binding.tvScoreLabel.show()
                    binding.tvYourAnswerLabel.show()
                    binding.rvAnswers.show()
                    binding.rvAnswers.startAnimation(translateAnimation)
                }
            }

            else -> (fragment as OnboardingFragment).apply {
                val iconIdResId = R.id.iv_icon
                // The !! throws NullPointerException if the root view holds no iv_icon.
                val imageView = currentView.rootView.findViewById<ImageView>(iconIdResId)!!
                imageView.show()
                val animatable2Drawable = imageView.drawable
                // The compat and platform animated vector drawables are unrelated types, so each
                // needs its own check. Any other drawable is shown without being animated.
                if (animatable2Drawable is AnimatedVectorDrawableCompat) {
                    animatable2Drawable.start()
                } else if (animatable2Drawable is AnimatedVectorDrawable) {
                    animatable2Drawable.start()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
