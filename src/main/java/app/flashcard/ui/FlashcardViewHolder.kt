package app.flashcard.ui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFlashcardBinding
import app.rx.RxUtils.resolveColor as themeColor
import app.util.disableClipping
import app.viewmodel.BackgroundType
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.R

/**
 * Holds card item.
 *
 * @property binding View binding for item flashcard
 */
class FlashcardViewHolder(internal val binding: ItemFlashcardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /** Flip state to prevent multiple clicks during animation. */
    internal var isFlipping = false

    /**
     * Run flip animation.
     *
     * @param viewModel Flashcard view model to set active layout.
     * @param toOutLayout Layout that flips in.
     * @param toIntLayout Layout that flips out.
     */
    internal fun flip(
        viewModel: FlashcardViewModel,
        toOutLayout: FrameLayout,
        toIntLayout: FrameLayout,
    ) {
        // Set first so a repeated click cannot start a second flip; the catch below clears it
        // again if setup throws.
        isFlipping = true
        val context = binding.root.context
        try {
            disableClipping(toOutLayout)
            // Camera distance is scaled by screen density to keep the 3D perspective comparable
            // across screens, e.g. density 2.0 gives 16000.
            val scale = context.resources.displayMetrics.density * 8000
            toOutLayout.cameraDistance = scale
            toIntLayout.cameraDistance = scale

            // The out animator turns toIntLayout away and the in animator brings toOutLayout in,
            // so the second layout argument is the side that leaves.
            val flipOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.animator_flip_out) as AnimatorSet
            flipOutAnimator.setTarget(toIntLayout)

            val flipInAnimator = AnimatorInflater.loadAnimator(context, R.animator.animator_flip_int) as AnimatorSet
            flipInAnimator.setTarget(toOutLayout)

            flipOutAnimator.start()
            flipInAnimator.start()
            flipInAnimator.addListener(
                FlipAnimatorListener(viewModel, toIntLayout, this)
            )
        } catch (e: Exception) {
            e.message
            isFlipping = false
        }
    }

    /**
     * Bind flashcard item colors.
     *
     * @param viewModel Flashcard view model to set active layout.
     */
    internal fun bindColors(viewModel: FlashcardViewModel) {
        val context = itemView.context
        val swipeColor = when (viewModel.backgroundType) {
            BackgroundType.INIT -> themeColor(context, R.attr.surfaceColor)
            BackgroundType.START -> themeColor(context, R.attr.flashcardStartSwipeColor)
            BackgroundType.END -> themeColor(context, R.attr.flashcardEndSwipeColor)
        }
        // Only the visible side gets the swipe color; the hidden side is reset to the surface
        // color so a flip never reveals an old tint.
        if (viewModel.isFrontActive) {
            binding.cardFront.setCardBackgroundColor(swipeColor)
            binding.cardBack.setCardBackgroundColor(themeColor(itemView.context, R.attr.surfaceColor))
        } else {
            binding.cardBack.setCardBackgroundColor(swipeColor)
            binding.cardFront.setCardBackgroundColor(themeColor(itemView.context, R.attr.surfaceColor))
        }
    }

    /**
     * Set front card alpha.
     *
     * @param alpha Alpha value.
     */
    internal fun setFrontAlpha(alpha: Float) {
        // The container stays fully opaque and only its image and texts fade.
        binding.flFront.alpha = 1F
        arrayOf<View>(
            binding.pvImageFront,
            binding.tvInLangText,
            binding.tvInLangDescription,
            binding.tvInLangExample
        ).forEach {
            it.alpha = alpha
        }
    }

    /**
     * Set back card alpha.
     *
     * @param alpha Alpha value.
     */
    internal fun setBackAlpha(alpha: Float) {
        binding.flBack.alpha = 1F
        arrayOf<View>(
            binding.pvImageBack,
            binding.tvOutLangText,
            binding.tvOutLangDescription,
            binding.tvOutLangExample
        )
            .forEach {
                it.alpha = alpha
            }
    }
}
