/*
 * Binds a group of choices to one choice block. Text and picture come from the first choice, while
 * the judgement of the whole group picks the card background and the result icon. The background
 * shows correctness only when the first choice is checked. The icon shows whenever the group is
 * judged.
 */
package app.exercise.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ChoiceBlockBinding
import app.theme.RxUtils
import app.viewmodel.ExerciseChoiceViewModel
import app.views.ViewUtils
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView

class ChoiceListViewHolder(val binding: ChoiceBlockBinding) : BaseChoiceViewHolder(binding) {

    override fun bindChoices(exerciseChoices: List<ExerciseChoiceViewModel>) {
        // first() throws on an empty list, so callers must pass at least one choice.
        val choice = exerciseChoices.first()
        // One unjudged choice keeps this false. For example, choices judged [correct, unjudged]
        // give isCorrect false and isIncorrect false.
        val isCorrect = exerciseChoices.all { it.isCorrect }
        val isIncorrect = exerciseChoices.any { it.isIncorrect }
        (binding.textView as TextView).text = choice.text
        PictureView.setPictureContent(
            binding.frameLayout as PictureView,
            choice.imageUri,
            choice.imageName,
            choice.emojiCodes?.map { it.toInt() },
            textSize = 20f
        )


        (binding.rootLayout as LinearLayout).setBackgroundResource(
            if (isCorrect && choice.isChecked) R.drawable.bg_cv_choice_selected_correct else if (isIncorrect && choice.isChecked) R.drawable.bg_cv_choice_selected_incorrect else if (choice.isChecked) R.drawable.bg_cv_choice_selected else R.drawable.bg_cv_choice_unselected
        )
        // Correct takes priority over incorrect. Hiding the icon in the else branch clears an icon
        // left on a recycled holder.
        if (isCorrect) {
            ViewUtils.show((binding.pictureView as ImageView))
            (binding.pictureView as ImageView).setImageResource(R.drawable.ic_check)
            (binding.pictureView as ImageView).setColorFilter(RxUtils.resolveColor(itemView.context, R.attr.textColorCorrect))
        } else if (isIncorrect) {
            ViewUtils.show((binding.pictureView as ImageView))
            (binding.pictureView as ImageView).setImageResource(R.drawable.ic_close)
            (binding.pictureView as ImageView).setColorFilter(RxUtils.resolveColor(itemView.context, R.attr.textColorIncorrect))
        }else ViewUtils.invisible((binding.pictureView as ImageView))
    }
}
