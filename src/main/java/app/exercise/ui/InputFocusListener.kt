/*
 * Opens the keyboard on a row's input once the row has been laid out, removing itself first so it
 * runs only once.
 */
package app.exercise.ui

import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ui.ViewUtils

class InputFocusListener(
    private val holder: RecyclerView.ViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val input = (holder as PromptBindingViewHolder)
            .binding.contentView as EditText
        ViewUtils.showKeyboard(input)
    }
}
