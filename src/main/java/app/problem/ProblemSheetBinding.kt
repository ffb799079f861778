/*
 * Binds the problem sheet's layout to typed views. inflate always inflates without attaching, adds
 * the root to the parent itself when asked, and passes the root to bind. bind looks up each
 * required child in a fixed order and throws at the first one that is absent.
 */
package app.problem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.solvedor.android.R

/**
 * Binding of bottom_sheet_problem: title and description fields, the screenshot button and the send
 * button.
 */
class ProblemSheetBinding(
    private val rootView: LinearLayout,
    val etTitle: EditText,
    val etDescription: EditText,
    val btScreenshot: MaterialButton,
    val btSend: MaterialButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProblemSheetBinding {
            // Inflating unattached returns the layout's own root, which bind needs; parent still
            // supplies the layout params.
            val root = inflater.inflate(R.layout.bottom_sheet_problem, parent, false)
            if (attachToParent) {
                // attachToParent with a null parent fails here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ProblemSheetBinding {
            // id always holds the view being looked up, so a missing et_problem_description makes
            // the message name that id, not the title's.
            var id = R.id.et_problem_title
            val etTitle = ViewBindings.findChildViewById<EditText>(root, id)
            if (etTitle != null) {
                id = R.id.et_problem_description
                val etDescription = ViewBindings.findChildViewById<EditText>(root, id)
                if (etDescription != null) {
                    id = R.id.bt_problem_screenshot
                    val btScreenshot = ViewBindings.findChildViewById<MaterialButton>(root, id)
                    if (btScreenshot != null) {
                        id = R.id.bt_send_problem
                        val btSend = ViewBindings.findChildViewById<MaterialButton>(root, id)
                        if (btSend != null) {
                            // The layout's root must be a LinearLayout, or this cast throws.
                            return ProblemSheetBinding(root as LinearLayout, etTitle, etDescription, btScreenshot, btSend)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
