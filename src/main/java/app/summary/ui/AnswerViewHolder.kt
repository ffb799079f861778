/*
 * Base holder for rows that show one SummaryAnswerViewModel: each subclass fills its own layout in
 * bind and shares bindIcon, which puts a check or close drawable on an image and tints it from the
 * theme's correct or incorrect colour attribute.
 */
package app.summary.ui

import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.R

abstract class AnswerViewHolder(
  binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

  abstract fun bind(item: SummaryAnswerViewModel)

  /**
   * Both attributes are resolved on every call, but only their resourceId is read, so the theme
   * must point them at colour resources rather than inline colour values.
   */
  fun bindIcon(imageView: ImageView, isCorrect: Boolean) {
    val correctColor = TypedValue()
    itemView.context.theme.resolveAttribute(R.attr.textColorCorrect, correctColor, true)

    val incorrectColor = TypedValue()
    itemView.context.theme.resolveAttribute(R.attr.textColorIncorrect, incorrectColor, true)

    imageView.setImageResource(if (isCorrect) R.drawable.ic_check else R.drawable.ic_close)

    if (isCorrect) {
      ImageViewCompat.setImageTintList(imageView, AppCompatResources.getColorStateList(itemView.context, correctColor.resourceId))
    } else {
      ImageViewCompat.setImageTintList(imageView, AppCompatResources.getColorStateList(itemView.context, incorrectColor.resourceId))
    }
  }
}
