/*
 * Binds a row whose choices appear in a grid with item.answersColumns columns, backed by an
 * InflectionInputAdapter over a fresh mutable copy of the choices.
 */
package app.summary.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ItemSummaryGridBinding
import app.exercise.ui.InflectionInputAdapter
import app.viewmodel.SummaryAnswerViewModel

class SummaryGridViewHolder(
  val binding: ItemSummaryGridBinding
) : AnswerViewHolder(binding) {

  override fun bind(item: SummaryAnswerViewModel) {
    binding.header.apply {
      bindIcon(ivIcon, item.isAnswerCorrect)
      messageView.text = item.title
      titleView.text = item.text
    }

    // GridLayoutManager rejects a span count below 1, so answersColumns must be at least 1.
    val manager = GridLayoutManager(itemView.context, item.answersColumns)
    val recyclerView = binding.recyclerView
    recyclerView.layoutManager = manager

    val adapter = InflectionInputAdapter(item.exerciseChoiceViewModels.toMutableList(), revealed = true, readOnly = false)
    recyclerView.adapter = adapter
  }
}
