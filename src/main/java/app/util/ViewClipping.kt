package app.util

import android.view.View
import android.view.ViewGroup

/**
 * Lets the view draw outside its parents, as a card rotating in 3-D does while it flips: clipping
 * is turned off on every ancestor up to the root.
 */
fun disableClipping(view: View) {
    var parent = view.parent
    while (parent is ViewGroup) {
        parent.clipChildren = false
        parent.clipToPadding = false
        parent = parent.parent
    }
}
