package views

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import listeners.ListenerRegistration

/**
 * Calls onChange whenever the visible height of the activity's window changes, as it does when
 * the keyboard opens or closes.
 */
fun registerListener(activity: Activity, onChange: () -> Unit): ListenerRegistration {
    val content = activity.window.decorView
    var visibleHeight = -1
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        content.getWindowVisibleDisplayFrame(visible)
        if (visibleHeight != -1 && visible.height() != visibleHeight) onChange()
        visibleHeight = visible.height()
    }
    content.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return ListenerRegistration { content.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}
