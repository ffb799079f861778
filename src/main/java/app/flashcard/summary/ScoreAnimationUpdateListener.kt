/*
 * Applies each frame of a percentage ValueAnimator to a score display. It writes the value as "N%"
 * text, sets the ProgressBar progress, and tints the bar, its background and the text by the
 * value's band. Values are read from the animator field rather than the animation argument, so
 * both are expected to be the same animator. The binding is fetched from the fragment on every
 * frame and the view writes are null-safe, so a frame with a null binding updates no view.
 */
package app.flashcard.summary

import android.animation.ValueAnimator
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.solvedor.android.R
import app.databinding.FlashcardDeckCardSummaryBinding
import com.solvedor.android.databinding.FragmentSummaryBinding
import com.solvedor.android.ui.flashcard.deck.summary.FlashcardDeckCardSummaryFragment
import ui.base.PresenterFragment
import util.colorFromStyle

// mode 0 drives the summary screen, any other mode the flashcard deck summary screen
class ScoreAnimationUpdateListener(
    val fragment: PresenterFragment<*>,
    val animator: ValueAnimator,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // The cast throws ClassCastException if mode 0 is paired with any other fragment type;
            // the same holds for the deck branch.
            0 -> (fragment as SummaryFragment).apply {
                val summaryBinding = binding as FragmentSummaryBinding?
                summaryBinding?.tvScore?.text = "${animator.animatedValue}%"
                // animatedValue.toString().toInt() requires an integer animator, such as one from
                // ValueAnimator.ofInt. A float value such as 42.5 would make toInt throw
                // NumberFormatException.
                val value = animator.animatedValue.toString().toInt()
                summaryBinding?.pbScore?.progress = value
                // Values 0 to 49 use the incorrect colours and 50 to 95 use colorPrimary text on
                // secondaryAppColor. Anything else, including 96 to 100 and values outside 0..100,
                // uses the correct colours. For example, 73 gives colorPrimary text, and -1 falls
                // through to the correct colours.
                val textColor = if (value in 0..49) {
                    requireContext().colorFromStyle(R.attr.textColorIncorrect)
                } else if (value in 50..95) {
                    requireContext().colorFromStyle(androidx.transition.R.attr.colorPrimary)
                } else {
                    requireContext().colorFromStyle(R.attr.textColorCorrect)
                }
                val bgColor = if (value in 0..49) {
                    requireContext().colorFromStyle(R.attr.backgroundColorIncorrect)
                } else if (value in 50..95) {
                    requireContext().colorFromStyle(R.attr.secondaryAppColor)
                } else {
                    requireContext().colorFromStyle(R.attr.backgroundColorCorrect)
                }
                // SRC_ATOP tints only the drawable's opaque pixels, keeping its shape. The
                // progress drawable takes the band's text colour and the bar background the band's
                // background colour.
                summaryBinding?.pbScore?.progressDrawable?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        textColor,
                        BlendModeCompat.SRC_ATOP
                    )
                summaryBinding?.pbScore?.background?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        bgColor,
                        BlendModeCompat.SRC_ATOP
                    )
                summaryBinding?.tvScore?.setTextColor(textColor)
            }

            else -> (fragment as FlashcardDeckCardSummaryFragment).apply {
                // The deck screen writes the percentage to tvScoreLabel, not a tvScore view, but
                // uses the same bands and tinting as mode 0.
                val deckBinding = binding as FlashcardDeckCardSummaryBinding?
                deckBinding?.tvScoreLabel?.text = "${animator.animatedValue}%"
                val value = animator.animatedValue.toString().toInt()
                deckBinding?.pbScore?.progress = value
                val textColor = if (value in 0..49) {
                    requireContext().colorFromStyle(R.attr.textColorIncorrect)
                } else if (value in 50..95) {
                    requireContext().colorFromStyle(androidx.transition.R.attr.colorPrimary)
                } else {
                    requireContext().colorFromStyle(R.attr.textColorCorrect)
                }
                val bgColor = if (value in 0..49) {
                    requireContext().colorFromStyle(R.attr.backgroundColorIncorrect)
                } else if (value in 50..95) {
                    requireContext().colorFromStyle(R.attr.secondaryAppColor)
                } else {
                    requireContext().colorFromStyle(R.attr.backgroundColorCorrect)
                }
                deckBinding?.pbScore?.progressDrawable?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        textColor,
                        BlendModeCompat.SRC_ATOP
                    )
                deckBinding?.pbScore?.background?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        bgColor,
                        BlendModeCompat.SRC_ATOP
                    )
                deckBinding?.tvScoreLabel?.setTextColor(textColor)
            }
        }
    }

}
