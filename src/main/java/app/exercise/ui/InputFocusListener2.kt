package app.exercise.ui

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import extensions.requestInputFocus

class InputFocusListener2(
    val holder: RecyclerView.ViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (holder as EditTextViewHolder).etInput?.let {
            it.requestInputFocus()
        }
    }
}
