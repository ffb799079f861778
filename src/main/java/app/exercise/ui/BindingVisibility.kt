package app.exercise.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Hides the root view of an included layout's binding; what names the binding (e.g.
 * "getRoot(...)") when it is missing.
 */
fun hideRoot(binding: ViewBinding?, what: String) {
    requireNotNull(binding) { "$what must not be null" }.root.visibility = View.GONE
}
