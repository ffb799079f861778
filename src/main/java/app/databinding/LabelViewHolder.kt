package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The emoji picker's header controls: the remove button and the done label, which the picker hides
 * once an emoji has been chosen (CallbackLambda kind 3). Built directly from its views, like the
 * other hand-written bindings of this package.
 */
class LabelViewHolder(
    private val rootView: View,
    val ivRemove: ImageView,
    val tvDone: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
