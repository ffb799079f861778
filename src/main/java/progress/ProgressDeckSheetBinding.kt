/*
 * Holds the deck progress sheet's views, looked up once by id when the layout is inflated, so that
 * ProgressDeckBottomSheetDialog reads them as plain fields.
 */
package progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView

/** View binding of bottom_sheet_progress_deck. */
class ProgressDeckSheetBinding(
    private val rootView: LinearLayout,
    val pvDeck: PictureView,
    val tvDeckName: TextView,
    val tvPercentage: TextView,
    val pbMastered: ProgressBar,
    val tvMastered: TextView,
    val rvHistory: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProgressDeckSheetBinding {
            // inflate returns the new layout's root only when attachToParent is false; when it is
            // true, it returns parent instead.
            val root = inflater.inflate(R.layout.bottom_sheet_progress_deck, parent, attachToParent)
            // Each requireViewById throws IllegalArgumentException if its id is missing, so a
            // layout without one of these views fails here rather than at first use.
            return ProgressDeckSheetBinding(
                root as LinearLayout,
                root.requireViewById(R.id.pv_progress_deck),
                root.requireViewById(R.id.tv_progress_deck_name),
                root.requireViewById(R.id.tv_progress_percentage),
                root.requireViewById(R.id.pb_progress_mastered),
                root.requireViewById(R.id.tv_progress_mastered),
                root.requireViewById(R.id.rv_progress_history)
            )
        }
    }
}
