/*
 * Draws one exercise choice in one of three styles fixed at construction. bindChoice switches on
 * type, and each branch casts the binding to the class that style needs. Style 0 shows plain text
 * and hides placeholder rows. Style 1 colors a card by judgement and can stretch it to full width.
 * Style 2 adds a picture or emoji, and a long press flips it to text through updateVisibility.
 */
package app.exercise.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.databinding.ChartsProgressBinding
import app.databinding.ChoiceBlockBinding
import app.theme.RxUtils
import app.viewmodel.ExerciseChoiceViewModel
import app.views.ViewUtils
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView

class MultiStyleExerciseViewHolder : BaseChoiceViewHolder {

    /**
     * Any type other than 0 or 1 passed here falls to the else branch, where the cast to
     * ChoiceBlockBinding fails.
     */
    constructor(binding: ChartsProgressBinding, type: Int) : super(binding) {
        this.type = type
        this.binding = binding
    }

    /**
     * Choice-block bindings always get style 2, the only style updateVisibility can handle.
     */
    constructor(binding: ChoiceBlockBinding) : super(binding) {
        type = 2
        this.binding = binding
    }

    /**
     * Picks the bindChoice branch and never changes for this holder.
     */
    val type: Int
    val binding: ViewBinding

    override fun bindChoice(exerciseChoice: ExerciseChoiceViewModel, fullWidth: Boolean) {
        when (type) {
            0 -> {
                val textBinder = (binding as ChartsProgressBinding)
                (textBinder.textView as TextView).text = exerciseChoice.text
                // Index -2 placeholders are hidden. Calling show in the other case restores a
                // holder recycled from a placeholder.
                if (exerciseChoice.index == -2) {
                    ViewUtils.invisible(itemView)
                } else ViewUtils.show(itemView)

            }
            1 -> {
                val binding1 = (binding as ChartsProgressBinding)
                // Stretches the row to its parent's width and pins the card to the end. The card's
                // params must already be FrameLayout params, or the cast throws.
                if (fullWidth) {
                    itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (binding1.cardView as MaterialCardView).apply {
                        val lp = (this.layoutParams as FrameLayout.LayoutParams)
                        lp.gravity = Gravity.END
                        layoutParams = lp
                        invalidate()
                    }
                }
                (binding1.textView as TextView).text = exerciseChoice.text

                var colorId = 0
                var bgId = 0

                // Priority runs correct, then incorrect, then checked, then unselected. For
                // example, a choice both correct and checked gets the correct colors.
                if (exerciseChoice.isCorrect) {
                    colorId = R.attr.textColorCorrect
                    bgId = R.drawable.bg_cv_block_selected_correct
                } else if (exerciseChoice.isIncorrect) {
                    colorId = R.attr.textColorIncorrect
                    bgId = R.drawable.bg_cv_block_selected_incorrect
                } else if (exerciseChoice.isChecked) {
                    colorId = R.attr.textButtonColor
                    bgId = R.drawable.bg_cv_block_selected
                } else {
                    colorId = R.attr.textColor
                    bgId = R.drawable.bg_cv_block_unselected
                }
                (binding1.textView as TextView).setTextColor(RxUtils.resolveColor(itemView.context, colorId))
                (binding1.frameLayout as FrameLayout).setBackgroundResource(bgId)
            }
            else -> {
                val binding1 = (binding as ChoiceBlockBinding)
                (binding1.textView as TextView).text = exerciseChoice.text
                val imageUri = exerciseChoice.imageUri
                val imageName = exerciseChoice.imageName
                // Applying the flipped state on every bind keeps a recycled holder from showing
                // the previous choice's view mode.
                updateVisibility(exerciseChoice)
                PictureView.setPictureContent(
                    binding1.pictureView as PictureView,
                    imageUri,
                    imageName,
                    exerciseChoice.emojiCodes?.map { it.toInt() },
                    textSize = 20f
                )
                var colorId = 0
                var bgId = 0

                // The same priority as style 1, drawn onto the choice block's views.
                if (exerciseChoice.isCorrect) {
                    colorId = R.attr.textColorCorrect
                    bgId = R.drawable.bg_cv_block_selected_correct
                } else if (exerciseChoice.isIncorrect) {
                    colorId = R.attr.textColorIncorrect
                    bgId = R.drawable.bg_cv_block_selected_incorrect
                } else if (exerciseChoice.isChecked) {
                    colorId = R.attr.textButtonColor
                    bgId = R.drawable.bg_cv_block_selected
                } else {
                    colorId = R.attr.textColor
                    bgId = R.drawable.bg_cv_block_unselected
                }
                (binding1.textView as TextView).setTextColor(RxUtils.resolveColor(itemView.context, colorId))
                (binding1.frameLayout as FrameLayout).setBackgroundResource(bgId)
                // Each bind installs a fresh listener tied to the current choice, so a long press
                // never flips a choice from an earlier bind.
                itemView.setOnLongClickListener(ExerciseLongClickListener(exerciseChoice, this))
            }
        }

    }

    /**
     * Only works for holders built on ChoiceBlockBinding; for others the cast throws. Flipped
     * shows only the text. Unflipped hides the text and shows both the picture and the emoji
     * views.
     */
    fun updateVisibility(exerciseChoice: ExerciseChoiceViewModel) {

        val binding = (binding as ChoiceBlockBinding)

        if (exerciseChoice.isFlipped) {

            ViewUtils.show(binding.textView)
            ViewUtils.gone(binding.pictureView)
            ViewUtils.gone(binding.emojiView)

        } else {
            ViewUtils.gone(binding.textView)
            ViewUtils.show(binding.pictureView)
            ViewUtils.show(binding.emojiView)

        }

    }
}
