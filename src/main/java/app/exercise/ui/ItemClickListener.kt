package app.exercise.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class ItemClickListener(
    val action: Int,
    val adapter: Any,
    val view: Any,
    val item: Any,
    val holder: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                adapter as ChoiceAdapter2

                if (!adapter.interactive) return

                val choice = item as ExerciseChoiceViewModel
                val itemView = view as View

                itemView.startAnimation(
                    AnimationUtils.loadAnimation(
                        itemView.context,
                        R.anim.anim_item_click
                    )
                )

                // Selecting the first item only stores its position as the selected index
                if (adapter.selectedPosition == -1) {
                    choice.isChecked = true
                    adapter.selectedPosition = (holder as BaseChoiceViewHolder).adapterPosition
                    adapter.notifyItemChanged((holder as BaseChoiceViewHolder).adapterPosition)
                } else {
                    choice.isChecked = true
                    val itemList = adapter.data
                    when (adapter.onItemPressed(choice, itemList[adapter.selectedPosition])) {
                        AnswerResult.UNSELECTED -> {
                            // Flag both items as incorrect, then revert them after a short delay
                            val adapterPosition = (holder as BaseChoiceViewHolder).adapterPosition
                            itemList[adapter.selectedPosition].isIncorrect = true
                            itemList[adapterPosition].isIncorrect = true

                            adapter.notifyItemChanged(adapter.selectedPosition)
                            adapter.notifyItemChanged(adapterPosition)

                            adapter.interactive = false
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedSwapTask(adapter, adapterPosition, 0),
                                250
                            )
                        }
                        AnswerResult.REMOVED -> {
                            // Flag both items as correct, then remove them after a short delay
                            val adapterPosition = (holder as BaseChoiceViewHolder).adapterPosition
                            itemList[adapter.selectedPosition].isCorrect = true
                            adapter.notifyItemChanged(adapter.selectedPosition)
                            itemList[adapterPosition].isCorrect = true
                            adapter.notifyItemChanged(adapterPosition)

                            adapter.interactive = false
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedSwapTask(adapter, adapterPosition, 1),
                                250
                            )
                        }
                        AnswerResult.BLOCK_ANSWER -> {
                            // Unselect both items and stop accepting clicks
                            itemList[adapter.selectedPosition].isChecked = false
                            choice.isChecked = false
                            adapter.interactive = false
                            adapter.notifyDataSetChanged()
                        }
                        else -> {}
                    }
                }
            }
            // Other actions were the exercise header's translation toggle, which ExerciseHeaderView
            // now sets as its own click listener; nothing builds them here any more.
        }
    }
}
