/*
 * Holds a ChoiceBlockBinding for one chapter-group row, using its rootLayout as the RecyclerView
 * item view.
 */
package exercises.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChoiceBlockBinding

class ChapterGroupViewHolder(viewBinding: ChoiceBlockBinding) :
    RecyclerView.ViewHolder(viewBinding.rootLayout) {
    val binding: ChoiceBlockBinding = viewBinding
}
