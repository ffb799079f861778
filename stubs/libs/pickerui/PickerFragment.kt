// Stand-in for the esafirm image picker's internal picker fragment, used by androidx/core/view/inputmethod/a_2.kt.
package pickerui

import androidx.fragment.app.Fragment

/** The picker's grid; [interactionListener] is its hosting picker activity. */
open class PickerFragment : Fragment() {
    var interactionListener: Any? = null
    var onCaptureRequested: (() -> Unit)? = null

    /** The camera permission was granted: the capture starts. */
    fun startCapture() {
        onCaptureRequested?.invoke()
    }
}
