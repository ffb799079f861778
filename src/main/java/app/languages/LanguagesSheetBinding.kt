/*
 * Binds the bottom_sheet_languages layout: inflate builds the view tree, casts its root to
 * LinearLayout and looks up rv_languages once, so callers reach the list as a field without
 * further lookups; getRoot returns that same root for the caller to display.
 */
package app.languages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvedor.android.R

/** View binding of bottom_sheet_languages. */
class LanguagesSheetBinding(
    private val rootView: LinearLayout,
    val rvLanguages: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguagesSheetBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_languages, parent, attachToParent)
            return LanguagesSheetBinding(root as LinearLayout, root.requireViewById(R.id.rv_languages))
        }
    }
}
