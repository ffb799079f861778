/*
 * Keeps the AnswersDialogBinding of one lesson cell and uses its rootLayout as the item view.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnswersDialogBinding

class LessonViewHolder2(val binding: AnswersDialogBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
