/*
 * Binds a row whose choices are laid out by a Flexbox manager that wraps items in rows and packs
 * each line toward the row's end. The header is filled as in the other holders. On every bind a
 * new layout manager and a new ExerciseTextAdapter replace the previous ones, and the solutions
 * are then passed to the attached adapter with the small-text option.
 */
package app.summary.ui

import app.databinding.ItemSummaryGridBinding
import app.exercise.ui.ExerciseTextAdapter
import app.viewmodel.SummaryAnswerViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SummaryFlexViewHolder(
  val binding: ItemSummaryGridBinding
) : AnswerViewHolder(binding) {

  override fun bind(item: SummaryAnswerViewModel) {
    binding.header.apply {
      bindIcon(ivIcon, item.isAnswerCorrect)
      messageView.text = item.title
      titleView.text = item.text
    }

    val manager = FlexboxLayoutManager(itemView.context).apply {
      flexWrap = FlexWrap.WRAP
      flexDirection = FlexDirection.ROW
      justifyContent = JustifyContent.FLEX_END
    }
    val recyclerView = binding.recyclerView
    recyclerView.layoutManager = manager

    // Any choice passed back through this callback is ignored.
    val adapter = ExerciseTextAdapter(
      item.exerciseChoiceViewModels,
      NoOpStringCallback.NO_OP
    )
    recyclerView.adapter = adapter
    adapter.showSolutions(item.solutions, smallText = true)
  }
}
