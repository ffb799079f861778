/*
 * Holds an ExampleSectionBinding for one exercise card, with the binding's cardView used as the
 * item view.
 */
package exercises.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExampleSectionBinding

class ExerciseChapterViewHolder(viewBinding: ExampleSectionBinding) :
    RecyclerView.ViewHolder(viewBinding.cardView) {
    val binding: ExampleSectionBinding = viewBinding
}
