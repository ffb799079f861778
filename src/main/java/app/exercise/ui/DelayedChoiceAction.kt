/*
 * Runs the delayed second step of a ChoiceAdapter flash: action 0 removes the selected choice, and
 * any other value unchecks it and clears its correct and incorrect marks. Both paths unlock clicks
 * and reset the selection.
 */
package app.exercise.ui

import androidx.recyclerview.widget.RecyclerView

class DelayedChoiceAction(
    private val owner: ChoiceAdapter,
    type: Int
) : Runnable {

    private val action = type
            override fun run() {
    when (action) {
        0 -> {
            val pos = owner.selectedPosition
            // Nothing happens if the selection was cleared before the delay ran.
            if (pos != RecyclerView.NO_POSITION) {
                owner.clickable = true
                owner.items.removeAt(pos)
                owner.notifyItemRemoved(owner.selectedPosition)
                owner.selectedPosition = RecyclerView.NO_POSITION
            }
        }

        else -> {
            val pos = owner.selectedPosition
            if (pos != RecyclerView.NO_POSITION) {
                owner.clickable = true
                val it = owner.items[pos]
                it.isChecked = !it.isChecked
                it.isIncorrect = false
                it.isCorrect = false
                owner.notifyItemChanged(owner.selectedPosition)
                owner.selectedPosition = RecyclerView.NO_POSITION
            }
        }
    }
}
}
