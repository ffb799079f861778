/*
 * Updates a progress bar on each animation frame, setting its value and tinting it by range.
 */
package app.onboarding

import android.animation.ValueAnimator
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.solvedor.android.R
import common.RxUtils

class ProgressAnimatorListener(
    private val animator: ValueAnimator,
    private val progressBar: ProgressBar,
    private val fragment: OnboardingFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) = with(fragment) {
        // The value is parsed from its string form, so the animator must emit integers; a float
        // such as 42.5 would throw NumberFormatException.
        val evaluatedValue = animator.animatedValue.toString().toInt()

        progressBar.setProgress(evaluatedValue)
        // From 0 to 49 the tint is textColorIncorrect, from 50 to 95 it is colorPrimary, and any
        // other value, including negatives, gets textColorCorrect; for example 72 is tinted
        // colorPrimary.
        progressBar.progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            RxUtils.resolveColor(requireContext(),
                if (evaluatedValue in 0 until 50) R.attr.textColorIncorrect
                else if (evaluatedValue in 50 until 96) androidx.transition.R.attr.colorPrimary
                else R.attr.textColorCorrect
            ),
            BlendModeCompat.SRC_ATOP
        )
    }
}
