// Stand-in for the esafirm image picker's internal picker fragment (the members its state callback reads), used by app/ui/actions/CallbackLambda.kt.
package app.imagepicker

import android.view.View
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image

abstract class ExampleViewHolder : Fragment() {
    /** The screen's views while it has them. */
    var binding: PickerViews? = null

    /** The list's items and selection. */
    val recyclerViewManager: PickerListState = PickerListState()

    /** The host the result goes to. */
    var interactionListener: Any? = null

    /** Redraws the list from [recyclerViewManager]. */
    abstract fun refreshList()

    /** Ends the pick with the current selection. */
    abstract fun finishWithResult()
}

/** The picker screen's progress view, list and empty-state text. */
class PickerViews(val extraView: View, val messageView: View, val titleView: View)

/** The images the picker's list shows and the ones selected among them. */
class PickerListState {
    val items: ArrayList<Image> = ArrayList()
    val selection: ArrayList<Image> = ArrayList()

    fun setItems(images: List<Image>) {
        items.clear()
        items.addAll(images)
    }

    fun setSelection(images: List<Image>) {
        selection.clear()
        selection.addAll(images)
    }
}
