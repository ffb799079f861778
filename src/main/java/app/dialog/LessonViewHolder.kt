/*
 * Holds the lesson-cell binding for LessonAdapter and uses its rootLayout as the item view.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnswersDialogBinding

class LessonViewHolder(val viewBinding: AnswersDialogBinding) : RecyclerView.ViewHolder(viewBinding.rootLayout)
