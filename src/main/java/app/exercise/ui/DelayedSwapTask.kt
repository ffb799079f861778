package app.exercise.ui

import androidx.core.content.res.ResourcesCompat

class DelayedSwapTask(
    val adapter: Any,
    val position: Int,
    val action: Int
): Runnable {
    override fun run() {
        when (action) {
            0 -> {
                adapter as ChoiceAdapter2
                if (adapter.selectedPosition != -1) {
                    adapter.interactive = true

                    adapter.data[adapter.selectedPosition].isChecked =
                        !adapter.data[adapter.selectedPosition].isChecked
                    adapter.data[adapter.selectedPosition].isCorrect = false
                    adapter.data[adapter.selectedPosition].isIncorrect = false
                    adapter.notifyItemChanged(adapter.selectedPosition)

                    adapter.data[position].isChecked = !adapter.data[position].isChecked
                    adapter.data[position].isCorrect = false
                    adapter.data[position].isIncorrect = false

                    adapter.notifyItemChanged(position)
                }
                adapter.selectedPosition = -1
            }
            1 -> {
                adapter as ChoiceAdapter2
                if (adapter.selectedPosition != -1) {
                    adapter.interactive = true
                    val item = adapter.data[position]

                    adapter.data.removeAt(adapter.selectedPosition)
                    adapter.data.remove(item)
                    adapter.notifyDataSetChanged()
                }
                adapter.selectedPosition = -1
            }
            else -> (adapter as ResourcesCompat.FontCallback).onFontRetrievalFailed(position)
        }
    }
}
